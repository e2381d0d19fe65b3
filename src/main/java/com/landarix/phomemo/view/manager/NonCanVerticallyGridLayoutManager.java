/*
 * A GridLayoutManager whose canScrollVertically always returns false, so a RecyclerView using it
 * neither scrolls nor flings vertically by itself.
 */
package com.landarix.phomemo.view.manager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class NonCanVerticallyGridLayoutManager extends GridLayoutManager {

    public NonCanVerticallyGridLayoutManager(Context context, int spanCount, int spanCount1) {
        super(context, spanCount);
    }

    public NonCanVerticallyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

}
