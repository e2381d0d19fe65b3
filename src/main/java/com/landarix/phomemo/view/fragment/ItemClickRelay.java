package com.landarix.phomemo.view.fragment;

import android.view.View;

import app.ui.layout.ExposureTracker;

/**
 * Forwards each exposure callback's position and view to TattooMaterialFragment.onRowItemClick.
 */
public final class ItemClickRelay implements ExposureTracker.ExposureListener {
    @Override
    public final void onExposed(final int position, final View item) {
        TattooMaterialFragment.onRowItemClick(position, item);
    }
}
