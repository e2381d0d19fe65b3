/*
 * Reads one side of a row's cell margins from the row's table property exceptions and returns it
 * in points. Subclasses choose the side in getMarginWidth, and readTblPrValue, reached through
 * TableRowValueReader.readRowValue, delegates to getCellMargin.
 */
package app.docx.tables;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblCellMar;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblPrEx;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblWidth;

import units.WidthConverter;

public abstract class TableCellMarginReader extends TableRowValueReader<Float> {

    public TableCellMarginReader() {
        super(0);
    }

    public TableCellMarginReader(int i) {
        super(0);
    }

    public abstract CTTblWidth getMarginWidth(CTTblCellMar margins);

    /**
     * Returns null if the exceptions, the margin block or the chosen side is missing; if
     * WidthConverter.getWidth yields 108, the result is 5.4f.
     */
    public final Float getCellMargin(CTTblPrEx tblPr) {
        if (tblPr == null)
            return null;

        CTTblCellMar margins = tblPr.getTblCellMar();
        if (margins != null) {
            // Despite its name, leftMargin holds whichever side the subclass selects.
            CTTblWidth leftMargin = getMarginWidth(margins);
            if (leftMargin == null) {
                return null;
            }
            // twentieths of a point to points
            return WidthConverter.getWidth(leftMargin) / 20.0f;
        }
        return null;
    }

    @Override
    public Float readTblPrValue(CTTblPrEx tblPr) {
        return getCellMargin(tblPr);
    }
}
