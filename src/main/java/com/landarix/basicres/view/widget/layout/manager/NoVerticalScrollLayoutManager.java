/*
 * Staggered-grid layout manager that lays out like its parent but always reports that it cannot
 * scroll vertically.
 */
package com.landarix.basicres.view.widget.layout.manager;

import android.content.Context;
import android.util.AttributeSet;

public class NoVerticalScrollLayoutManager extends QuinStaggerGridLayoutManager {

    public NoVerticalScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Passes 0 as the parent's third value, which that parent constructor ignores.
     */
    public NoVerticalScrollLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation, 0);
    }

    @Override
    public boolean canScrollVertically() {
        //不能竖直滚动
        return false;
    }
}
