/*
 * Binds the garvira_network_log_detail_activity layout: a LinearLayout root with two buttons, a
 * content layout, a toolbar and a text view. bind checks ids in field order and stops at the first
 * missing one with a NullPointerException naming it. inflate inflates against the parent without
 * attaching, then adds the view to the parent only on request.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * View binding for the garvira_network_log_detail_activity layout; all five child views are
 * required.
 */
public final class GarviraNetworkLogDetailActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView textView;

  public GarviraNetworkLogDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull LinearLayout contentLayout, @NonNull ThemeToolbar toolbar,
      @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.textView = textView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GarviraNetworkLogDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GarviraNetworkLogDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.garvira_network_log_detail_activity, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarviraNetworkLogDetailActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id tried last, so a break names the missing view. For example, if
    // toolbar is absent, the three earlier lookups pass and the message names toolbar.
    missingId: {
      id = R.id.first_button;
      MaterialButton firstButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      // Field names and ids differ here: secondButton comes from second_action_button,
      // contentLayout from detail_content_layout, and textView from first_text_view. Renaming an
      // id means editing this lookup, not only the field.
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

      // Runs only after all five lookups return a view; the cast requires the inflated root to be
      // a LinearLayout.
      return new GarviraNetworkLogDetailActivityBinding((LinearLayout) rootView, firstButton,
          secondButton, contentLayout, toolbar, textView);
    }
    // The resource name, not the raw integer, goes into the message so the failing view is
    // readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
