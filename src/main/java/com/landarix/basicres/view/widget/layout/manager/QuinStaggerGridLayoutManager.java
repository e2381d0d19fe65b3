/*
 * Staggered-grid layout manager that wraps two parent callbacks in try/catch so failures there are
 * printed rather than thrown. Layout catches only IndexOutOfBoundsException, while scroll-state
 * changes catch any Exception.
 */
package com.landarix.basicres.view.widget.layout.manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class QuinStaggerGridLayoutManager extends StaggeredGridLayoutManager {

    public QuinStaggerGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Orientation comes straight from the caller, for example StaggeredGridLayoutManager.VERTICAL,
     * unlike the attribute constructor, which reads it from XML.
     */
    public QuinStaggerGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    // the third value is ignored
    public QuinStaggerGridLayoutManager(int spanCount, int orientation, int reserved) {
        super(spanCount, orientation);
    }

    /**
     * Lays out through the parent's onLayoutChildren; an
     * IndexOutOfBoundsException there is printed and that pass abandoned.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Broader catch than onLayoutChildren: any Exception the parent raises while reacting to a
        // new scroll state is printed and the call returns normally.
        try {
            super.onScrollStateChanged(state);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
