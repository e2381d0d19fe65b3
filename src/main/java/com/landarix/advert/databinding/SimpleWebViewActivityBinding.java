/*
 * Gives direct access to the simple_web_view_activity layout: a ThemeToolbar, a plain View with
 * the id spacer, and a WebView, all inside a LinearLayout root. bind resolves them in that order
 * and wraps them in a new instance, and inflate first builds the tree from the layout resource. No
 * field is ever null, because any missing view aborts construction with a NullPointerException.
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
 * 原生 webview 界面
 */
public final class SimpleWebViewActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ThemeToolbar toolbar;

  /**
   * Typed only as View, so any widget class carrying the spacer id satisfies the lookup.
   */
  @NonNull
  public final View spacer;

  @NonNull
  public final WebView webView;

  public SimpleWebViewActivityBinding(@NonNull LinearLayout root, @NonNull ThemeToolbar toolbar,
      @NonNull View spacer, @NonNull WebView webView) {
    this.root = root;
    this.toolbar = toolbar;
    this.spacer = spacer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SimpleWebViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleWebViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.simple_web_view_activity, parent, false);
    if (attachToParent) {
      // parent is annotated nullable but is dereferenced here, so passing true requires a real
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleWebViewActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.id.spacer;
      // findChildViewById searches the whole subtree below rootView, not only its direct children,
      // so the spacer may sit at any depth.
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = AppResources.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new SimpleWebViewActivityBinding((LinearLayout) rootView, toolbar, spacer, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
