/*
 * Click listener that forwards every click to MineFragment.onErrorRetryClick; the int constructor
 * ignores its argument.
 */
package com.landarix.phomemo.view.fragment;

import android.view.View;

public final class TattooMaterialErrorRetryClickListener implements View.OnClickListener {
    public TattooMaterialErrorRetryClickListener() {}

    @Override
    public final void onClick(View view) {
        MineFragment.onErrorRetryClick(view);
    }

    public TattooMaterialErrorRetryClickListener(int i) {}
}
