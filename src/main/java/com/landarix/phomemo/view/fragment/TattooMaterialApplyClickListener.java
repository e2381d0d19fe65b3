/*
 * Click listener that forwards every click to MineFragment.onApplyClick; the int constructor
 * ignores its argument.
 */
package com.landarix.phomemo.view.fragment;

import android.view.View;

public final class TattooMaterialApplyClickListener implements View.OnClickListener {
    public TattooMaterialApplyClickListener() {}

    @Override
    public final void onClick(View view) {
        MineFragment.onApplyClick(view);
    }

    public TattooMaterialApplyClickListener(int i) {}
}
