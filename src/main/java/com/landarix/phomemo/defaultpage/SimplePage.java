/*
 * Page whose view is inflated, without a parent, from the layout resource given to the
 * constructor, so the caller supplies the layout params when adding it.
 */
package com.landarix.phomemo.defaultpage;

import android.content.Context;
import android.view.View;

public class SimplePage extends Page {

    private int mLayoutResId;

    public SimplePage(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    @Override
    public View createView(Context context) {
        return View.inflate(context, mLayoutResId, null);
    }
}
