/*
 * Cell-margin reader that picks the left side of a row's cell margins; a shared static instance is
 * provided, and the int constructor ignores its argument.
 */
package app.docx.tables;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblCellMar;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblWidth;

public class LeftMarginReader extends TableCellMarginReader {

    public final static LeftMarginReader instance = new LeftMarginReader(0);

    public LeftMarginReader() {
        super(0);
    }

    public LeftMarginReader(int i) {
        super(0);
    }

    @Override
    public CTTblWidth getMarginWidth(CTTblCellMar margins) {
        // Null when no left margin is set, which makes getCellMargin return null.
        return margins.getLeft();
    }
}
