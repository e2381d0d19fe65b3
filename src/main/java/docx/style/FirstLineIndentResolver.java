/*
 * Reads the firstLine attribute of a paragraph's ind element and converts it with TwipConverter;
 * an absent attribute gives null, so lookup continues to styles and defaults.
 */
package docx.style;

import java.math.BigInteger;

import units.TwipConverter;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTInd;

public class FirstLineIndentResolver extends IndentResolver<Float> {

    public static final FirstLineIndentResolver INSTANCE = new FirstLineIndentResolver();

    public FirstLineIndentResolver() {
    }

    @Override
    public Float fromIndent(CTInd ind) {
        BigInteger firstLine = ind.getFirstLine();
        return firstLine != null ? TwipConverter.toFloat(firstLine) : null;
    }
}
