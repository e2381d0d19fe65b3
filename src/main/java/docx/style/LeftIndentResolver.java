/*
 * Reads the left attribute of a paragraph's ind element and converts it with TwipConverter; a
 * missing attribute yields null, so StyleResolver falls back to styles and defaults.
 */
package docx.style;

import java.math.BigInteger;

import units.TwipConverter;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTInd;

public class LeftIndentResolver extends IndentResolver<Float> {

    public static final LeftIndentResolver INSTANCE = new LeftIndentResolver();

    public LeftIndentResolver() {
    }

    @Override
    public Float fromIndent(CTInd ind) {
        BigInteger leftIndent = ind.getLeft();

        return leftIndent != null ?
                TwipConverter.toFloat(leftIndent)
                : null;
    }
}
