/*
 * Draws the grid lines over the cells once the children are drawn. Each cell's adapter position
 * gives its column and row, so cells on the right edge and in the last row get no outer line, and
 * the optional frame closes the outside instead.
 */
package com.landarix.phomemo.ui.print.template.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * The timetable template's grid: a GridView that draws a line between its cells and, when drawBound is set, a
 * frame around them. Written from the timetable screen.
 */
public class GridViewDividingLine extends GridView {

    private final Paint linePaint = new Paint();
    private boolean drawBound = true;

    public GridViewDividingLine(Context context) {
        this(context, null);
    }

    public GridViewDividingLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.BLACK);
        // One density-independent pixel wide, but never thinner than one pixel.
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    public boolean getDrawBound() {
        return drawBound;
    }

    public void setDrawBound(boolean drawBound) {
        this.drawBound = drawBound;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Keeps the modulo below off a column count under 1.
        int columns = Math.max(1, getNumColumns());
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View cell = getChildAt(i);
            // Only the visible cells are children, so the child index is shifted to the adapter
            // position; with 3 columns, position 5 ends its row and gets no right line.
            int position = getFirstVisiblePosition() + i;
            if (position % columns != columns - 1) {
                canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), linePaint);
            }
            // A bottom line only when a cell exists one row below, so the last row gets none.
            if (position + columns < getCount()) {
                canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), linePaint);
            }
        }
        // The frame is left out while the grid has no children.
        if (drawBound && count > 0) {
            canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, linePaint);
        }
    }
}
