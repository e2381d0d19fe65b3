/*
 * Reads the after attribute of a paragraph's spacing element and converts it with TwipConverter; a
 * missing attribute gives null and StyleResolver keeps searching.
 */
package docx.style;

import java.math.BigInteger;

import units.TwipConverter;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSpacing;

public class SpaceAfterResolver extends SpacingResolver<Float> {

    public static SpaceAfterResolver INSTANCE = new SpaceAfterResolver();

    public SpaceAfterResolver() {
    }

    @Override
    public Float fromSpacing(CTSpacing spacing) {
        BigInteger after = spacing.getAfter();

        return after != null ? TwipConverter.toFloat(after) : null;
    }
}
