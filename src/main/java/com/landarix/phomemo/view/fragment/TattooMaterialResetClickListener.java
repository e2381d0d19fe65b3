package com.landarix.phomemo.view.fragment;

import android.view.View;

/**
 * Forwards the click to MineFragment.onResetClick. The int constructor argument is ignored.
 */
public final class TattooMaterialResetClickListener implements View.OnClickListener {
    public TattooMaterialResetClickListener() {}

    @Override
    public final void onClick(View view) {
        MineFragment.onResetClick(view);
    }

    public TattooMaterialResetClickListener(int i) {}
}
