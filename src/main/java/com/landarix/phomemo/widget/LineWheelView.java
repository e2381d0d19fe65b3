package com.landarix.phomemo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of line pictures: the items sit between one blank row above and one below, the middle row is the
 * chosen one, and a scroll settles on a whole row and tells the listener the chosen row's index in the wheel (the
 * blank top row counted, so the first item is index 1) and its picture.
 */
public class LineWheelView extends ScrollView {

    /** Told the chosen row after each scroll settles. */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, Drawable item) {
        }
    }

    private static final int OFFSET = 1;
    private static final int DISPLAY_ITEM_COUNT = OFFSET * 2 + 1;

    private final LinearLayout views;
    private final List<Drawable> items = new ArrayList<>();
    private final int itemHeight;
    private int selectedIndex = OFFSET;
    private OnWheelViewListener listener;
    private final Runnable settle = this::settle;

    public LineWheelView(Context context) {
        this(context, null);
    }

    public LineWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        itemHeight = Math.round(48 * context.getResources().getDisplayMetrics().density);
    }

    /** The rows, the blank rows included. */
    public LinearLayout getViews() {
        return views;
    }

    public void setItems(List<Drawable> drawables) {
        items.clear();
        views.removeAllViews();
        for (int i = 0; i < OFFSET; i++) {
            items.add(null);
        }
        items.addAll(drawables);
        for (int i = 0; i < OFFSET; i++) {
            items.add(null);
        }
        for (Drawable drawable : items) {
            ImageView row = new ImageView(getContext());
            row.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            row.setImageDrawable(drawable);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
            params.gravity = Gravity.CENTER;
            views.addView(row, params);
        }
        if (getLayoutParams() != null) {
            getLayoutParams().height = itemHeight * DISPLAY_ITEM_COUNT;
            setLayoutParams(getLayoutParams());
        }
        selectedIndex = OFFSET;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        removeCallbacks(settle);
        postDelayed(settle, 50);
    }

    /** Scrolls to the nearest whole row and reports it once it changes. */
    private void settle() {
        if (items.isEmpty()) {
            return;
        }
        int row = Math.round(getScrollY() / (float) itemHeight);
        int index = Math.max(OFFSET, Math.min(items.size() - OFFSET - 1, row + OFFSET));
        int target = (index - OFFSET) * itemHeight;
        if (getScrollY() != target) {
            smoothScrollTo(0, target);
        }
        if (index != selectedIndex) {
            selectedIndex = index;
            if (listener != null) {
                listener.onSelected(index, items.get(index));
            }
        }
    }
}
