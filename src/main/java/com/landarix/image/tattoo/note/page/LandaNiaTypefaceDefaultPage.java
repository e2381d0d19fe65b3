/*
 * Page whose view is inflated from the typeface layout with a null root, so root attributes that
 * need a parent are not applied until it is attached.
 */
package com.landarix.image.tattoo.note.page;

import android.content.Context;
import android.view.View;

import com.landarix.basicres.view.defaultpage.Page;

import app.config4.AppResources;

public class LandaNiaTypefaceDefaultPage extends Page {
  @Override
  public View createView(Context context) {
    return View.inflate(context, AppResources.Layout2.typefaceLayoutId, null);
  }
}
