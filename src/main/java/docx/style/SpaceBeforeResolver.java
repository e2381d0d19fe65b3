/*
 * Reads the before attribute of a paragraph's spacing element and converts it with TwipConverter;
 * a missing attribute gives null and StyleResolver keeps searching.
 */
package docx.style;

import java.math.BigInteger;

import units.TwipConverter;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSpacing;

public class SpaceBeforeResolver extends SpacingResolver<Float> {

    public static SpaceBeforeResolver INSTANCE = new SpaceBeforeResolver();

    public SpaceBeforeResolver() {
    }

    @Override
    public Float fromSpacing(CTSpacing spacing) {
        BigInteger before = spacing.getBefore();
        return before != null ? TwipConverter.toFloat(before) : null;
    }
}
