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
        this.id = String.valueOf(table.a);
        this.recordId = String.valueOf(table.g);

        // Convert absolute position into (0, 1) range.
        float pageWidthPx = SystemBarUtils.getScreenWidth() - SystemBarUtils.dpToPxFloat(20);
        this.centerX = (table.b + 0.5f * table.d) / pageWidthPx;
        this.centerY = (table.c + 0.5f * table.e) / pageWidthPx;
        float paddingPx = SystemBarUtils.dpToPxFloat(11);
        this.width = (table.d - 2f * paddingPx) / pageWidthPx;
        // Height uses the same padding and is also divided by the page width.
        this.height = (table.e - 2f * paddingPx) / pageWidthPx;

        this.degree = table.f;
        this.updateTime = table.a;

        this.rowCount = table.h;
        this.colCount = table.i;
        this.borderStyle = convertLineStyle(table.l);
        this.borderColor = convertColor(table.m);
        this.lineStyle = convertLineStyle(table.j);
        this.lineColor = convertColor(table.k);

        this.cellList = new ArrayList<>();
        // Cell texts come from one comma-joined string.
        String[] cellContentList = table.n.split(",");
        for (int r = 0; r < rowCount; r++) {
            List<String> row = new ArrayList<>();
            for (int c = 0; c < colCount; c++) {
                String cell;
                // Entries past the end of the split array become null, including the trailing
                // empty ones that split drops. Empty entries inside it also become null.
                if (r * rowCount + c < cellContentList.length) {
                    String cellData = cellContentList[r * rowCount + c];
                    cell = TextUtils.isEmpty(cellData) ? null : cellData;
                } else {
                    cell = null;
                }
                row.add(cell);
            }
            this.cellList.add(row);
        }
    }

    public final int convertColor(int oldColor) {
        // Black and white are kept; any other color becomes gray.
        if (oldColor == Color.WHITE || oldColor == Color.BLACK)
            return oldColor;
        else
            return 0xFF7F7F7F;
    }

    /**
     * Both 0 and any unknown value map to NORMAL.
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
