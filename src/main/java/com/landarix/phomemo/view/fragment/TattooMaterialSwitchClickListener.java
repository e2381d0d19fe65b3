package com.landarix.phomemo.view.fragment;

import android.view.View;

/**
 * Forwards the click to MineFragment.onSwitchClick. The int constructor argument is ignored.
 */
public final class TattooMaterialSwitchClickListener implements View.OnClickListener {
    public TattooMaterialSwitchClickListener() {}

    @Override
    public final void onClick(View view) {
        MineFragment.onSwitchClick(view);
    }

    public TattooMaterialSwitchClickListener(int i) {}
}
