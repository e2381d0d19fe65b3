/*
 * Draws the list as rows around a centre band, with the selected item in the middle, and lets a
 * vertical drag step the selection one row at a time. selectedPosition and dragOffset are the
 * shared state. Touch handling moves the offset and steps the position, onDraw places each row
 * from both values, and select commits a position, zeroes the offset and tells the listener.
 * Selection calls outside the current data are ignored, so setData must come first.
 */
package com.landarix.basicres.view.widget.wheel;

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
 * Vertical wheel picker: the selected item sits in the middle row, its neighbours above and below fade out.
 * Dragging moves the selection one row per item height; the listener hears each selection the wheel settles on.
 */
public class WheelView<T> extends View {

    public interface OnWheelChangedListener {
        void onWheelSelected(int position);
    }

    /**
     * This is the number of rows the measured height holds. onDraw also draws one row beyond each
     * end, seven in all, so rows sliding in during a drag are not blank.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<T> data = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private int selectedPosition;
    /**
     * This is the pixel shift of the rows from their resting place during a drag. The touch loops
     * keep it within half a row of zero, except when the drag pushes past either end of the list.
     */
    private float dragOffset;
    private float lastY;
    private boolean scrolling;
    private OnWheelChangedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        linePaint.setColor(Color.LTGRAY);
    }

    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        // Keeps the old selection if it still fits, otherwise clamps it to the last item. With
        // empty data, size minus one is -1, and the max turns that into 0.
        selectedPosition = Math.max(0, Math.min(selectedPosition, data.size() - 1));
        requestLayout();
        invalidate();
    }

    /** The text drawn for an item. */
    protected String itemText(T item) {
        return String.valueOf(item);
    }

    public List<T> getData() {
        return data;
    }

    public T getSelectedItemData() {
        return data.isEmpty() ? null : data.get(selectedPosition);
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    /** Selects without telling the listener (the initial value). */
    public void setSelectedItemPosition(int position) {
        if (position >= 0 && position < data.size()) {
            selectedPosition = position;
            invalidate();
        }
    }

    /** Turns the wheel to the position; the listener hears it as a selection. */
    public void scrollToPosition(int position, boolean smooth) {
        // The smooth flag has no effect: select jumps at once. Unlike setCurrentItem, this reports
        // even a position that is already selected.
        select(position);
    }

    /** Turns the wheel to the position; a wheel already there stays put and reports nothing (as a settled wheel). */
    public void setCurrentItem(int position, boolean smooth) {
        if (position == selectedPosition) {
            return;
        }
        select(position);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    public OnWheelChangedListener getOnWheelChangedListener() {
        return listener;
    }

    /** True while a finger drags the wheel. */
    public boolean isScrolling() {
        return scrolling;
    }

    private void select(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        selectedPosition = position;
        dragOffset = 0;
        invalidate();
        if (listener != null) {
            listener.onWheelSelected(position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows plus padding. For example, with 80px rows that is 400px before
        // padding, and resolveSize may shrink it to what the parent allows.
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent is positive, so half their negated sum moves the baseline
        // down far enough that the glyphs are centred on y.
        float baseline = -(fm.ascent + fm.descent) / 2;
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = selectedPosition + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + dragOffset;
            // The divisor is 3.5 rows. A row one row away from the centre draws at alpha 255 × (1
            // − 1/3.5) ≈ 182, and a row three rows away draws at about 36.
            float distance = Math.abs(y - centerY) / (itemHeight * (VISIBLE_ITEMS / 2f + 1));
            textPaint.setAlpha((int) (255 * Math.max(0f, 1f - distance)));
            canvas.drawText(itemText(data.get(index)), x, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the gesture while the wheel is being
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrolling = true;
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // Each full row dragged moves the selection by one, stopping at both ends.
                while (dragOffset >= itemHeight / 2 && selectedPosition > 0) {
                    selectedPosition--;
                    dragOffset -= itemHeight;
                }
                // Example with 80px rows: a drag offset of -130 steps forward once and becomes
                // -50. That is still at or below -40, so it steps again and ends at +30.
                while (dragOffset <= -itemHeight / 2 && selectedPosition < data.size() - 1) {
                    selectedPosition++;
                    dragOffset += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrolling = false;
                // Commits the row the drag ended on and snaps the offset back to zero. The
                // listener hears this even when the drag returns to where it started.
                select(selectedPosition);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
