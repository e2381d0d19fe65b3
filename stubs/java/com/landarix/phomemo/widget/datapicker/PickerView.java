// Stand-in for the date-picker library's PickerView (JitPack only): a wheel of the adapter's items, the selected one
// in the middle; a vertical drag moves the selection item by item and the release ends the gesture. The listener
// hears each change, and isGestureFinished() tells whether the finger is up.
package com.landarix.phomemo.widget.datapicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class PickerView extends View {

    public interface PickerItem {
        String getText();
    }

    public abstract static class Adapter<T extends PickerItem> {
        public abstract int getItemCount();

        public abstract T getItem(int position);
    }

    public interface OnSelectedItemChangedListener {
        void onSelectedItemChanged(PickerView pickerView, int previousPosition, int selectedItemPosition);
    }

    private static final int VISIBLE_ITEMS = 5;

    private final boolean gradient;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Adapter<? extends PickerItem> adapter;
    private OnSelectedItemChangedListener listener;
    private int selected;
    private float lastY;
    private float dragOffset;
    private boolean gestureFinished = true;

    public PickerView(Context context, boolean isOpenGradient) {
        super(context);
        this.gradient = isOpenGradient;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);
    }

    public void setAdapter(Adapter<? extends PickerItem> adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count > 0 && selected > count - 1) {
            select(count - 1);
        }
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        int count = adapter == null ? 0 : adapter.getItemCount();
        selected = Math.max(0, Math.min(position, count - 1));
        invalidate();
    }

    public void setOnSelectedItemChangedListener(OnSelectedItemChangedListener listener) {
        this.listener = listener;
    }

    public boolean isGestureFinished() {
        return gestureFinished;
    }

    private void select(int position) {
        int previous = selected;
        selected = position;
        if (listener != null && previous != position) {
            listener.onSelectedItemChanged(this, previous, position);
        }
        invalidate();
    }

    private float itemHeight() {
        return Math.max(1f, getHeight() / (float) VISIBLE_ITEMS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = adapter == null ? 0 : adapter.getItemCount();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                gestureFinished = false;
                lastY = event.getY();
                dragOffset = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                while (dragOffset <= -itemHeight() && selected < count - 1) {
                    dragOffset += itemHeight();
                    select(selected + 1);
                }
                while (dragOffset >= itemHeight() && selected > 0) {
                    dragOffset -= itemHeight();
                    select(selected - 1);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                gestureFinished = true;
                dragOffset = 0;
                if (listener != null && count > 0) {
                    listener.onSelectedItemChanged(this, selected, selected);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        float h = itemHeight();
        paint.setTextSize(h * 0.6f);
        float centreY = getHeight() / 2f;
        for (int i = selected - VISIBLE_ITEMS / 2; i <= selected + VISIBLE_ITEMS / 2; i++) {
            if (i < 0 || i >= adapter.getItemCount()) {
                continue;
            }
            float y = centreY + (i - selected) * h;
            int distance = Math.abs(i - selected);
            paint.setAlpha(gradient ? 255 - distance * 80 : 255);
            canvas.drawText(adapter.getItem(i).getText(), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
