/*
 * Cell-margin reader that picks the right side of a row's cell margins; a shared static instance
 * is provided, and the int constructor ignores its argument.
 */
package app.docx.tables;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblCellMar;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblWidth;

public class RightMarginReader extends TableCellMarginReader {

    public final static RightMarginReader instance = new RightMarginReader(0);

    public RightMarginReader() {
        super(0);
    }

    public RightMarginReader(int i) {
        super(0);
    }

    @Override
    public CTTblWidth getMarginWidth(CTTblCellMar margins) {
        // Null when no right margin is set, which makes getCellMargin return null.
        return margins.getRight();
    }
}
