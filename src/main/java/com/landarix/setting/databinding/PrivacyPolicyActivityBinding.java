package com.landarix.setting.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import m.N_2;
import m.P_2;
import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

/**
 * Binding for a LinearLayout screen holding a ThemeToolbar and a WebView.
 */
public final class PrivacyPolicyActivityBinding implements ViewBinding {
  @N_2
  public final LinearLayout rootView;

  @N_2
  public final ThemeToolbar toolbar;

  @N_2
  public final WebView webView;

  public PrivacyPolicyActivityBinding(@N_2 LinearLayout rootView,
      @N_2 ThemeToolbar toolbar, @N_2 WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @N_2
  public static PrivacyPolicyActivityBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static PrivacyPolicyActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to the parent only if attachToParent is true. Passing true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.privacy_policy_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static PrivacyPolicyActivityBinding bind(@N_2 View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The toolbar is checked first, so a layout missing both children reports the toolbar's ID.
      id = R.id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      // If the view under this ID is not a WebView, this cast throws ClassCastException instead of
      // the missing-view error.
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException.
      return new PrivacyPolicyActivityBinding((LinearLayout) rootView, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
