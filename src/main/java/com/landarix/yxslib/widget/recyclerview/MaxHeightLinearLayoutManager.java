/*
 * Caps a RecyclerView's measured height, so a long list stops at the cap and scrolls.
 */
package com.landarix.yxslib.widget.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A vertical LinearLayoutManager whose measured height stops at maxHeight (0 = no cap). */
public class MaxHeightLinearLayoutManager extends LinearLayoutManager {
    public int maxHeight;

    public MaxHeightLinearLayoutManager(Context context, int maxHeight) {
        super(context);
        this.maxHeight = maxHeight;
    }

    @Override
    public void setMeasuredDimension(android.graphics.Rect childrenBounds, int wSpec, int hSpec) {
        if (maxHeight > 0) {
            // Replaces the parent's height spec rather than combining with it; AT_MOST yields
            // min(content, cap), e.g. 800 px of rows with maxHeight 600 measures 600, and 300 px
            // measures 300.
            hSpec = android.view.View.MeasureSpec.makeMeasureSpec(maxHeight, android.view.View.MeasureSpec.AT_MOST);
        }
        super.setMeasuredDimension(childrenBounds, wSpec, hSpec);
    }
}
