/*
 * Base reader for one value from a table row's properties. readFromRow returns null when the row
 * has no trPr element and otherwise hands that element to the subclass's readFromProps.
 */
package docx.rows;

import styles.StyleContext;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRow;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrPr;

public abstract class RowPropertyReader<Value> {
    public RowPropertyReader() {
    }

    public Value readFromRow(CTRow ctRow, StyleContext context) {
        CTTrPr ctTrPr = ctRow.getTrPr();
        return (ctTrPr != null) ? readFromProps(ctTrPr, context) : null;
    }

    public abstract Value readFromProps(CTTrPr ctTrPr, StyleContext styleContext);

    /**
     * The int argument is ignored.
     */
    public RowPropertyReader(int i) {
    }
}
