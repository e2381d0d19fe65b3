package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.phomemo.R;

import m.N_2;
import m.P_2;

/**
 * View binding for the garvira_network_log_detail_activity layout; all five child views are
 * required.
 */
public final class GarviraNetworkLogDetailActivityBinding implements ViewBinding {
  @N_2
  public final LinearLayout rootView;

  @N_2
  public final MaterialButton firstButton;

  @N_2
  public final MaterialButton secondButton;

  @N_2
  public final LinearLayout contentLayout;

  @N_2
  public final ThemeToolbar toolbar;

  @N_2
  public final MaterialTextView textView;

  public GarviraNetworkLogDetailActivityBinding(@N_2 LinearLayout rootView,
      @N_2 MaterialButton firstButton, @N_2 MaterialButton secondButton,
      @N_2 LinearLayout contentLayout, @N_2 ThemeToolbar toolbar,
      @N_2 MaterialTextView textView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.textView = textView;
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
  public static GarviraNetworkLogDetailActivityBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static GarviraNetworkLogDetailActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here and the view is added below; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.garvira_network_log_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Some field names differ from their ids: secondButton is second_action_button, contentLayout is
   * detail_content_layout and textView is first_text_view.
   */
  @N_2
  public static GarviraNetworkLogDetailActivityBinding bind(@N_2 View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The first missing id in this order ends the search and is the one named in the exception.
    missingId: {
      id = R.id.first_button;
      MaterialButton firstButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_action_button;
      MaterialButton secondButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.detail_content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.first_text_view;
      MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws.
      return new GarviraNetworkLogDetailActivityBinding((LinearLayout) rootView, firstButton,
          secondButton, contentLayout, toolbar, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
