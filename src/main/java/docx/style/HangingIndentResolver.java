/*
 * Reads the hanging attribute of a paragraph's ind element and converts it with TwipConverter;
 * without it the result is null and StyleResolver keeps searching.
 */
package docx.style;

import java.math.BigInteger;

import units.TwipConverter;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTInd;

public class HangingIndentResolver extends IndentResolver<Float> {

    public static final HangingIndentResolver INSTANCE = new HangingIndentResolver();

    public HangingIndentResolver() {
    }

    @Override
    public Float fromIndent(CTInd ind) {
        BigInteger hanging = ind.getHanging();
        return hanging != null ? TwipConverter.toFloat(hanging) : null;
    }
}
