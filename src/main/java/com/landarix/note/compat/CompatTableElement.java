/*
 * Builds a TableElement from an old stored table sticker. Geometry becomes page-relative, old line
 * codes and colors map to the new frame styles and palette, and the comma-joined cell text is
 * unpacked into a rowCount by colCount grid.
 */
package com.landarix.note.compat;

import android.graphics.Color;
import android.text.TextUtils;

import com.landarix.compat.database.table.Sticker;
import com.landarix.note.model.entity.element.TableElement;
import com.landarix.yxslib.util.SystemBarUtils;

import java.util.ArrayList;
import java.util.List;

public class CompatTableElement extends TableElement {

    public CompatTableElement(Sticker.Table table) {
        this.id = String.valueOf(table.id);
        this.recordId = String.valueOf(table.recordId);

        // Convert absolute position into (0, 1) range.
        float pageWidthPx = SystemBarUtils.getScreenWidth() - SystemBarUtils.dpToPxFloat(20);
        this.centerX = (table.left + 0.5f * table.width) / pageWidthPx;
        this.centerY = (table.top + 0.5f * table.height) / pageWidthPx;
        float paddingPx = SystemBarUtils.dpToPxFloat(11);
        this.width = (table.width - 2f * paddingPx) / pageWidthPx;
        // Height loses the same 22 dp of padding as width and is also divided by page width.
        this.height = (table.height - 2f * paddingPx) / pageWidthPx;

        this.degree = table.rotation;
        this.updateTime = table.id;

        this.rowCount = table.rowCount;
        this.colCount = table.colCount;
        this.borderStyle = convertLineStyle(table.outerLinerType);
        this.borderColor = convertColor(table.outerLinerColor);
        this.lineStyle = convertLineStyle(table.innerLineType);
        this.lineColor = convertColor(table.innerLinerColor);

        this.cellList = new ArrayList<>();
        // split drops trailing empty strings, so the array can be shorter than rowCount *
        // colCount, and the bounds check below makes the missing cells null. For a 2 x 2 table and
        // "a,,b" the grid is [[a, null], [b, null]].
        String[] cellContentList = table.strings.split(",");
        for (int r = 0; r < rowCount; r++) {
            List<String> row = new ArrayList<>();
            for (int c = 0; c < colCount; c++) {
                String cell;
                if (r * colCount + c < cellContentList.length) {
                    String cellData = cellContentList[r * colCount + c];
                    // Empty entries also become null, so an empty cell and a missing one look the
                    // same.
                    cell = TextUtils.isEmpty(cellData) ? null : cellData;
                } else {
                    cell = null;
                }
                row.add(cell);
            }
            this.cellList.add(row);
        }
    }

    /**
     * The match is on the exact ARGB value, so a semi-transparent black also becomes the opaque
     * gray.
     */
    public final int convertColor(int oldColor) {
        // Black and white are kept; any other color becomes gray.
        if (oldColor == Color.WHITE || oldColor == Color.BLACK)
            return oldColor;
        else
            return 0xFF7F7F7F;
    }

    /**
     * Codes 1 to 3 pick bold, dashed and dotted. 0 and any unknown code fall back to NORMAL.
     */
    public final TableElement.FrameStyle convertLineStyle(int oldLineStyle) {
        switch (oldLineStyle) {
            case 1:
                return FrameStyle.BOLD;
            case 2:
                return FrameStyle.DASHED;
            case 3:
                return FrameStyle.DOTTED;
            case 0:
            default:
                return FrameStyle.NORMAL;
        }
    }
}
