/*
 * Forwards each exposure callback's position and row view unchanged to
 * WideHomeFragment.refreshFlexRow; both constructors keep no state.
 */
package com.landarix.phomemo.view.fragment;

import android.view.View;

import app.ui.layout.ExposureTracker;

public final class WideHomeItemClickListener implements ExposureTracker.ExposureListener {
    public WideHomeItemClickListener() {
    }

    @Override
    public final void onExposed(int i, View view) {
        WideHomeFragment.refreshFlexRow(i, view);
    }

    public WideHomeItemClickListener(int i) {
    }
}
