/*
 * Binds the base_credits_web_view_activity layout to typed final fields. Its root is a
 * ConstraintLayout that holds a ThemeToolbar and a QYWebView. inflate always inflates the layout
 * detached and then calls bind on the new root. bind searches the tree for toolbar first and
 * web_view second.
 */
package com.landarix.advert.databinding;

import app.settings.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.webview.QYWebView;

public final class BaseCreditsWebViewActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final QYWebView webView;

  public BaseCreditsWebViewActivityBinding(@NonNull ConstraintLayout root,
      @NonNull ThemeToolbar toolbar, @NonNull QYWebView webView) {
    this.root = root;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseCreditsWebViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCreditsWebViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.base_credits_web_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCreditsWebViewActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the first view that was not
    // found. For example, a layout with toolbar but no web_view leaves id at web_view, and the
    // message reports that name.
    missingId: {
      id = AppResources.id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.id.web_view;
      QYWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout. Calling bind on any other root type
      // throws ClassCastException after both children have been found.
      return new BaseCreditsWebViewActivityBinding((ConstraintLayout) rootView, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
