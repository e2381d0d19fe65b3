/*
 * Binds the technical_support_activity layout: a ConstraintLayout root with a ThemeToolbar and a
 * QYWebView. bind requires both children and reports, by resource name, the first one it cannot
 * find. The inflate overloads inflate the tree and pass it to bind.
 */
package com.landarix.help.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.webview.QYWebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TechnicalSupportActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final QYWebView webView;

  public TechnicalSupportActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThemeToolbar toolbar, @NonNull QYWebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechnicalSupportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechnicalSupportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the binding always wraps the layout root.
    // Attachment happens only through addView when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(contentLower.R.layout.technical_support_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechnicalSupportActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run toolbar, then web_view; if toolbar is missing, the exception names toolbar even
    // when web_view is also absent.
    missingId: {
      id = contentLower.R.id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = contentLower.R.id.web_view;
      QYWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root other than ConstraintLayout throws ClassCastException at this cast.
      return new TechnicalSupportActivityBinding((ConstraintLayout) rootView, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
