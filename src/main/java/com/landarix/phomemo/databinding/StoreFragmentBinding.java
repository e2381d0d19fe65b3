package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.phomemo.R;

import m.N_2;
import m.P_2;

/**
 * Binding for store_fragment: a LinearLayout root holding a ThemeToolbar and a WebView, both
 * required.
 */
public final class StoreFragmentBinding implements ViewBinding {
  @N_2
  public final LinearLayout rootLayout;

  @N_2
  public final ThemeToolbar toolbar;

  @N_2
  public final WebView webView;

  public StoreFragmentBinding(@N_2 LinearLayout rootView, @N_2 ThemeToolbar toolbar,
      @N_2 WebView webView) {
    this.rootLayout = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @N_2
  public View C() {
    return rootLayout;
  }

  @N_2
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @N_2
  public static StoreFragmentBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static StoreFragmentBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static StoreFragmentBinding bind(@N_2 View rootView) {
    int id;
    // The toolbar is checked before the WebView, so if both are missing the exception names
    // toolbar.
    missingId: {
      id = R.id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id is camel-cased, unlike the snake_case ids elsewhere, and must match the layout
      // exactly.
      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both children were
      // found.
      return new StoreFragmentBinding((LinearLayout) rootView, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
