package com.landarix.phomemo.view.fragment;

import android.view.View;

/**
 * Forwards the click to MineFragment.onSelectClick. The int constructor argument is ignored.
 */
public final class TattooMaterialSelectClickListener implements View.OnClickListener {
    public TattooMaterialSelectClickListener() {}

    @Override
    public final void onClick(View view) {
        MineFragment.onSelectClick(view);
    }

    public TattooMaterialSelectClickListener(int i) {}
}
