/*
 * Reads the right attribute of a paragraph's ind element and converts it with TwipConverter;
 * absent gives null, so lookup falls back to styles.
 */
package docx.style;

import java.math.BigInteger;

import units.TwipConverter;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTInd;

public class RightIndentResolver extends IndentResolver<Float> {

    public static final RightIndentResolver INSTANCE = new RightIndentResolver();

    public RightIndentResolver() {
    }

    @Override
    public Float fromIndent(CTInd ind) {
        BigInteger right = ind.getRight();
        return right != null ? TwipConverter.toFloat(right) : null;
    }
}
