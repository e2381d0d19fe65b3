/*
 * Holds typed references to the views of the advert_detail_activity layout: a LinearLayout root
 * that contains a ThemeToolbar and a WebView. Both inflate overloads build the layout without
 * attaching it, add it to the parent only when asked, and then hand the root to bind. bind looks
 * up each child by id and builds the binding. A missing child stops the lookup at once with a
 * NullPointerException that names the resource, so a constructed binding always has all three
 * fields non-null.
 */
package com.landarix.advert.databinding;

import app.settings.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

/**
 * 广告详情
 */
public final class AdvertDetailActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final WebView webView;

  public AdvertDetailActivityBinding(@NonNull LinearLayout root,
      @NonNull ThemeToolbar toolbar, @NonNull WebView webView) {
    this.root = root;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdvertDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then attaching by hand keeps the returned view as the inflated
    // layout itself rather than the parent, which the cast in bind needs. When attachToParent is
    // true, parent must be non-null because it is dereferenced.
    View root = inflater.inflate(AppResources.layout.advert_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new AdvertDetailActivityBinding((LinearLayout) rootView, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
