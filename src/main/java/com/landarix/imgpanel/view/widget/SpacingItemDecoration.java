/*
 * Sets left and right offsets so items in one row are spread evenly across the screen width, using
 * the adapter's item count as the number of slots.
 */
package com.landarix.imgpanel.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.yxslib.util.SystemBarUtils;

/**
 * RecycleView 间隔
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int width = SystemBarUtils.getScreenWidth();
        int mSpacing = spacing;
        int mSpanCount = state.getItemCount();
        int mPosition = parent.getChildAdapterPosition(view);
        //position 分类
        int spanTotal = (width - mSpacing * mSpanCount) / (mSpanCount + 1);
        if (mPosition == 0) {
            outRect.set(spanTotal, 0, spanTotal / 2, 0);
        } else if (mPosition == mSpanCount - 1) {
            outRect.set(spanTotal / 2, 0, spanTotal, 0);
        } else {
            outRect.set(spanTotal / 2, 0, spanTotal / 2, 0);
        }
    }
}
