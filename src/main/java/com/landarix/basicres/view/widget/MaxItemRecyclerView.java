/*
 * Limits a RecyclerView's height to a possibly fractional number of rows, with the row height
 * taken from the first laid-out child's measured height plus its bottom margin. The limit applies
 * in onMeasure only once children exist, so a pass with no children is unconstrained;
 * setMaxItemShown requests a new layout when the count changes.
 */
package com.landarix.basicres.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 增强版 RecyclerView，新增：按显示 item 数量限制高度。
 * <pre>
 *     高度最多为 (首个 item view 的高度 + 下边距) * maxItemShown。
 * </pre>
 */
public class MaxItemRecyclerView extends RecyclerView {

    /**
     * Number of rows to show; zero or negative (the default -1) disables the limit, and a fraction
     * such as 2.5 shows half of a third row.
     */
    public float maxItemShown = -1;

    public MaxItemRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MaxItemRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxItemRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float getMaxItemShown() {
        return maxItemShown;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (maxItemShown > 0 && getChildCount() > 0) {
            View firstChild = getChildAt(0);
            int firstItemHeight = firstChild.getMeasuredHeight();
            // Only the bottom margin is counted, e.g. a 100 px item with an 8 px bottom margin
            // gives a row height of 108.
            if (firstChild.getLayoutParams() instanceof MarginLayoutParams) {
                firstItemHeight += ((MarginLayoutParams) firstChild.getLayoutParams()).bottomMargin;
            }

            if (firstItemHeight > 0) {
                int maxHeight = (int) (firstItemHeight * maxItemShown);

                int heightMode = MeasureSpec.getMode(heightSpec);
                int heightSize = MeasureSpec.getSize(heightSpec);
                // Continuing that example with maxItemShown 2.5, the limit is 270 px; an
                // UNSPECIFIED spec or one larger than 270 becomes EXACTLY 270, while a smaller
                // spec is kept as given.
                if (heightMode == MeasureSpec.UNSPECIFIED || heightSize > maxHeight) {
                    heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
                }
            }
        }

        super.onMeasure(widthSpec, heightSpec);
    }

    public void setMaxItemShown(float maxItemShown) {
        // Float.compare skips the relayout when the value is unchanged.
        if (Float.compare(this.maxItemShown, maxItemShown) != 0) {
            this.maxItemShown = maxItemShown;
            requestLayout();
        }
    }
}
