/*
 * Click listener that forwards every click to MineFragment.onEmptyRetryClick; the int constructor
 * ignores its argument.
 */
package com.landarix.phomemo.view.fragment;

import android.view.View;

public final class TattooMaterialEmptyRetryClickListener implements View.OnClickListener {
    public TattooMaterialEmptyRetryClickListener() {}

    @Override
    public final void onClick(View view) {
        MineFragment.onEmptyRetryClick(view);
    }

    public TattooMaterialEmptyRetryClickListener(int i) {}
}
