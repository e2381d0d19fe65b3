/*
 * A placeholder page that inflates the typeface default layout with no parent view.
 */
package com.landarix.textstyle.view.widget;

import res.R;

import android.content.Context;
import android.view.View;

import com.landarix.basicres.view.defaultpage.Page;

public class TypefaceDefaultPage extends Page {
    @Override
    public View createView(Context context) {
        return View.inflate(context, R.layout.typeface_default_page, null);
    }
}
