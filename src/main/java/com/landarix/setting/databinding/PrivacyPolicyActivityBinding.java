/*
 * Binds the privacy_policy_activity layout: a LinearLayout root with a ThemeToolbar and a WebView.
 * The inflate overloads only create the view tree and hand it to bind. bind checks the toolbar and
 * then the WebView, reporting the first missing one by resource name. Every instance holds both
 * views as final, non-null fields.
 */
package com.landarix.setting.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

public final class PrivacyPolicyActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ThemeToolbar toolbar;

  /**
   * Found under R.id.webView and cast to android.webkit.WebView, so the layout must use that class
   * or a subclass there.
   */
  @NonNull
  public final WebView webView;

  public PrivacyPolicyActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ThemeToolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching, when requested, happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.privacy_policy_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyActivityBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The toolbar is checked first, so a layout lacking both children reports R.id.toolbar.
      id = R.id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Both lookups succeeded; a root that is not a LinearLayout makes this cast throw.
      return new PrivacyPolicyActivityBinding((LinearLayout) rootView, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
