/*
 * Grid layout manager that builds through GridLayoutManager's constructors, catches index errors
 * raised during layout, and logs each scroll-to-position request at error level before passing it
 * on unchanged.
 */
package com.landarix.basicres.view.widget.layout.manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logging.Logger2;

public class QuinGridLayoutManager extends GridLayoutManager {

    public QuinGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public QuinGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public QuinGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    // orientation is not passed on; the grid keeps its default orientation
    public QuinGridLayoutManager(Context context, int spanCount, int orientation) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException from the parent's layout pass is printed and that pass ends
        // early instead of propagating out of layout.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void scrollToPosition(int position) {
        // Logged at error level with the target position, then delegated unchanged so scrolling
        // behaves exactly as in GridLayoutManager.
        Logger2.e("QuinGridLayoutManager.scrollToPosition被调用: position=%d", position);
        super.scrollToPosition(position);
    }

    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        // Same logging as scrollToPosition, also recording the pixel offset from the start edge
        // that the parent applies.
        Logger2.e("QuinGridLayoutManager.scrollToPositionWithOffset被调用: position=%d, offset=%d", position, offset);
        super.scrollToPositionWithOffset(position, offset);
    }
}
