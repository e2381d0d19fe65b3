/*
 * A page whose view is inflated from one layout resource. Because it inflates without a parent,
 * the root's layout parameters are not applied.
 */
package com.landarix.yxslib.statepage;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;

public class SimplePage extends Page {

    @LayoutRes private int mLayoutResId;

    public SimplePage(@LayoutRes int layoutResId) {
        mLayoutResId = layoutResId;
    }

    @Override
    public View createView(Context context) {
        return View.inflate(context, mLayoutResId, null);
    }

}
