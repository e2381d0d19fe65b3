/*
 * Cell-margin reader that picks the top side of a row's cell margins; a shared static instance is
 * provided, and the int constructor ignores its argument.
 */
package app.docx.tables;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblCellMar;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblWidth;

public class TopMarginReader extends TableCellMarginReader {

    public final static TopMarginReader instance = new TopMarginReader(0);

    public TopMarginReader() {
        super(0);
    }

    public TopMarginReader(int i) {
        super(0);
    }

    @Override
    public CTTblWidth getMarginWidth(CTTblCellMar margins) {
        // Null when no top margin is set, which makes getCellMargin return null.
        return margins.getTop();
    }
}
