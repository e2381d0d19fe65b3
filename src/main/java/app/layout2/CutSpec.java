/*
 * Public mutable holder for an icon resource id, row and column counts, a position string and two
 * selection flags, all filled in by the single constructor.
 */
package app.layout2;

import androidx.annotation.AnyRes;

public class CutSpec {
    @AnyRes
    public int iconCutCountResId;
    public int cutRow;
    public int cutColumn;
    public boolean showLastSelected;
    public String suitPosition;
    public boolean selected;

    /**
     * The argument order differs from the field order: the position string comes before row and
     * column.
     */
    public CutSpec(int iconCutCountRId, String suitPosition, int cutRow, int cutColumn, boolean isSelected, boolean isShowLastSelected) {
        this.iconCutCountResId = iconCutCountRId;
        this.suitPosition = suitPosition;
        this.cutRow = cutRow;
        this.cutColumn = cutColumn;
        this.selected = isSelected;
        this.showLastSelected = isShowLastSelected;
    }
}
