/*
 * Cell-margin reader that picks the bottom side of a row's cell margins; a shared static instance
 * is provided, and the int constructor ignores its argument.
 */
package app.docx.tables;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblCellMar;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblWidth;

public class BottomMarginReader extends TableCellMarginReader {

    public final static BottomMarginReader instance = new BottomMarginReader(0);

    public BottomMarginReader() {
        super(0);
    }

    public BottomMarginReader(int i) {
        super(0);
    }

    @Override
    public CTTblWidth getMarginWidth(CTTblCellMar margins) {
        // Null when no bottom margin is set, which makes getCellMargin return null.
        return margins.getBottom();
    }
}
