/*
 * Keeps a list of strings, a selected index and a drag offset in pixels. Touch moves add to the
 * offset, and onDraw lays out the rows around the centre shifted by it. On release the offset is
 * rounded to whole rows and folded into the index, which resets the offset to 0. Row height and
 * measured size come from the text size. normalize keeps every position in range, wrapping when
 * looping and clamping otherwise.
 */
package com.landarix.phomemo.ui.print.word.word.widget.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items for the page-range picker: the item in the middle row is the chosen one (drawn darker),
 * a drag turns the wheel by whole rows once let go, and the listener hears the position it stops on. Without
 * looping the wheel stops at the first and last item. Written from the range picker.
 */
public class LoopView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private boolean loop = true;
    private int visibleCount = 5;
    private int currentPosition;
    /**
     * Pixels the wheel is dragged away from rest; positive when dragged down.
     */
    private float offset;
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerPaint.setColor(Color.BLACK);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(Color.GRAY);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16f);
    }

    /** The text size in scaled pixels. */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        centerPaint.setTextSize(px);
        outerPaint.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public void setLoopEnable(boolean loop) {
        this.loop = loop;
    }

    public void setItemsVisibleCount(int count) {
        visibleCount = Math.max(1, count);
        requestLayout();
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Keeps the old selection when it still fits, else moves to the last item; an empty list
        // selects 0. The listener is not told.
        currentPosition = items.isEmpty() ? 0 : Math.min(currentPosition, items.size() - 1);
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedItem() {
        return currentPosition;
    }

    /** Turns the wheel to the position (kept within the items) and tells the listener. */
    public void setCurrentPosition(int position) {
        // With no items, normalize would take a modulo by zero when looping.
        if (items.isEmpty()) {
            return;
        }
        currentPosition = normalize(position);
        offset = 0;
        invalidate();
        if (listener != null) {
            listener.onItemSelected(currentPosition);
        }
    }

    private int normalize(int position) {
        int size = items.size();
        if (loop) {
            // Wraps negatives too: with 10 items, -1 becomes 9 and 12 becomes 2.
            return ((position % size) + size) % size;
        }
        return Math.max(0, Math.min(size - 1, position));
    }

    private float rowHeight() {
        // Twice the text size: 16 sp at density 2 and font scale 1 gives 32 px text and 64 px
        // rows.
        return centerPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for visibleCount rows of height and four text sizes of width, which the parent's
        // spec may override.
        int height = resolveSize(Math.round(rowHeight() * visibleCount), heightMeasureSpec);
        int width = resolveSize(Math.round(centerPaint.getTextSize() * 4), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        // One extra row past each half, so rows sliding in during a drag are already drawn; 5
        // visible rows gives i from -3 to 3.
        int half = visibleCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int position = currentPosition + i;
            if (!loop && (position < 0 || position >= items.size())) {
                continue;
            }
            float y = centerY + i * row + offset;
            // The middle row stays dark only until the drag moves it half a row away.
            Paint paint = i == 0 && Math.abs(offset) < row / 2 ? centerPaint : outerPaint;
            // Centres the text vertically on y by shifting it by half of ascent plus descent.
            canvas.drawText(items.get(normalize(position)), x, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging up (negative offset) moves to later items; with 64 px rows, an offset
                // of -100 gives 1.5625, which rounds to 2 rows forward.
                int rows = Math.round(-offset / rowHeight());
                setCurrentPosition(currentPosition + rows);
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
