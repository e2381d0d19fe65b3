/*
 * Supplies a placeholder page whose view is the inflated style layout, with no listeners and no
 * changes to its contents.
 */
package com.landarix.image.ai.common.page;

import android.content.Context;
import android.view.View;

import app.config4.AppResources;

import com.landarix.basicres.view.defaultpage.Page;

public class ITIStyleDefaultPage extends Page {

    @Override
    public View createView(Context context) {
        return View.inflate(context, AppResources.Layout2.iti_style_default_page, null);
    }
}
