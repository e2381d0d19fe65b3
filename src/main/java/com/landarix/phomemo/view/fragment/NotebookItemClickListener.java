package com.landarix.phomemo.view.fragment;

import android.view.View;

import app.ui.layout.ExposureTracker;

/**
 * This forwards each exposed row to WelteNoFragment.resetRowLayout. The int constructor argument is
 * ignored.
 */
public final class NotebookItemClickListener implements ExposureTracker.ExposureListener {
    public NotebookItemClickListener() {
    }

    @Override
    public final void onExposed(int i, View view) {
        WelteNoFragment.resetRowLayout(i, view);
    }

    public NotebookItemClickListener(int i) {
    }
}
