/*
 * Turns a paragraph's spacing line value into a LineSpacingValue that carries either a multiple of
 * single spacing or an absolute converted value, never both; with no line attribute it returns
 * null, so inherited styles are searched.
 */
package docx.style;

import spacing.LineSpacingValue;

import java.math.BigInteger;

import units.TwipConverter;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSpacing;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STLineSpacingRule;

public class LineSpacingResolver extends SpacingResolver<LineSpacingValue> {

    /**
     * Under the auto rule, line height is counted in 240ths of a line, so 240 means single
     * spacing.
     */
    public static final float autoLineUnit = 240;

    public static final LineSpacingResolver INSTANCE = new LineSpacingResolver();

    public LineSpacingResolver() {
    }

    @Override
    public LineSpacingValue fromSpacing(CTSpacing spacing) {
        BigInteger line = spacing.getLine();
        if (line == null) {
            return null;
        }

        STLineSpacingRule.Enum lineRule = spacing.getLineRule();

        // OOXML treats an absent lineRule as auto.
        if (lineRule == null) {
            lineRule = STLineSpacingRule.AUTO;
        }

        Float multiple = null;
        Float value = null;
        if (lineRule == STLineSpacingRule.AUTO) {
            multiple = line.floatValue() / autoLineUnit;
        } else {
            value = TwipConverter.toFloat(line);
        }

        LineSpacingValue lineSpacingValue = new LineSpacingValue(null, null, value, multiple);
        return lineSpacingValue;
    }
}
