/*
 * Click listener that forwards every click to MineFragment.onClearClick; the int constructor
 * ignores its argument.
 */
package com.landarix.phomemo.view.fragment;

import android.view.View;

public final class TattooMaterialClearClickListener implements View.OnClickListener {
    public TattooMaterialClearClickListener() {}

    @Override
    public final void onClick(View view) {
        MineFragment.onClearClick(view);
    }

    public TattooMaterialClearClickListener(int i) {}
}
