/*
 * Extends LinearLayoutManager so that an IndexOutOfBoundsException thrown during a RecyclerView
 * layout pass is printed instead of propagating; the constructors only forward their arguments.
 */
package com.landarix.document.manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 包含内容的 RecyclerView.LayoutManager
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 布局时的越界异常只打印，不抛出
        try {
            // When the exception is caught, this layout pass ends where the superclass threw, and
            // no error reaches the caller.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * The int argument is not used; this behaves like the three-argument constructor.
     */
    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int ignored) {
        super(context, orientation, reverseLayout);
    }
}
