/*
 * Reads a row's height from the first trHeight element of the row properties. It converts the
 * value from twips with TwipConverter and wraps it in a RowHeight together with a flag that is
 * false only for an exact rule. Absent properties, no trHeight element or an auto rule yield null.
 */
package app.docx.tables;

import layout.RowHeight;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHeight;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STHeightRule;

import units.TwipConverter;

public class TableRowHeightReader extends TableRowPropReader<RowHeight> {

    public static final TableRowHeightReader instance = new TableRowHeightReader(0);

    public TableRowHeightReader() {
        super(0);
    }

    public TableRowHeightReader(int i) {
        super(0);
    }

    @Override
    public RowHeight readRowProp(CTTrPr trPr) {
        if (trPr == null) {
            return null;
        }

        // only the first w:trHeight element is used
        if (trPr.sizeOfTrHeightArray() == 0) {
            return null;
        }
        // Index 0 is read only after the size check above, so an empty array returns null instead
        // of failing.
        CTHeight height = trPr.getTrHeightArray(0);

        // false only for an exact height rule
        boolean determinedHeight = true;
        STHeightRule.Enum hRule = height.getHRule();

        // A missing rule leaves the flag true, as does any rule other than auto or exact; for
        // example, an exact rule with val 360 gives RowHeight(TwipConverter.convert(360), false).
        if (hRule != null) {
            switch (hRule.intValue()) {
            case STHeightRule.INT_AUTO:
                // automatic height: no value
                return null;
            case STHeightRule.INT_EXACT:
                determinedHeight = false;
                break;
            default:
                break;
            }
        }
        float h = TwipConverter.convert(height.getVal());
        return new RowHeight(h, determinedHeight);
    }
}
