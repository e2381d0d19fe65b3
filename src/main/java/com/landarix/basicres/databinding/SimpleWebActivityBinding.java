/*
 * Binds the simple_web_activity layout, a LinearLayout root holding a ThemeToolbar and a WebView.
 * inflate creates the tree, and bind looks up the toolbar and then the web view by ID, throwing
 * with the name of the first one missing.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SimpleWebActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final WebView webView;

  public SimpleWebActivityBinding(@NonNull LinearLayout rootView, @NonNull ThemeToolbar toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the parentless form, so the caller sets or attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the LinearLayout root, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.simple_web_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleWebActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // The view at the toolbar ID must be a ThemeToolbar or a subclass, or the assignment throws
      // ClassCastException.
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Requires a LinearLayout root element for the cast.
      return new SimpleWebActivityBinding((LinearLayout) rootView, toolbar, webView);
    }
    // Resolves the failed ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
