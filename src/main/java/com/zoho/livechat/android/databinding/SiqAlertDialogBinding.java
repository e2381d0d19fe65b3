/*
 * Binds the alert dialog layout: a ConstraintLayout root holding a title, a message and two button
 * text views. The title and message are MobilistenTextView instances, while the buttons are plain
 * TextViews. The inflate overloads load the layout and delegate to bind. bind resolves the four
 * views in order and either returns a complete binding or throws naming the first one missing.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqAlertDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstButton;

  @NonNull
  public final TextView secondButton;

  @NonNull
  public final MobilistenTextView messageView;

  @NonNull
  public final MobilistenTextView titleView;

  /**
   * Parameters follow bind's lookup order (title, message, first button, second button). The two
   * buttons share a type, so swapping them would compile but bind each field to the other view.
   */
  public SiqAlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MobilistenTextView titleView, @NonNull MobilistenTextView messageView,
      @NonNull TextView firstButton, @NonNull TextView secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.messageView = messageView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SiqAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the root joins it solely through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.siq_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqAlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks sets which ID is reported. For example, with the message and second
    // button both absent, only the message ID appears in the error.
    missingId: {
      id = R.id.alert_dialog_title;
      MobilistenTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.alert_dialog_message;
      MobilistenTextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.alert_dialog_first_button;
      TextView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.alert_dialog_second_button;
      TextView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found.
      return new SiqAlertDialogBinding((ConstraintLayout) rootView, titleView, messageView,
          firstButton, secondButton);
    }
    // The NullPointerException message uses the resource name held in id at the time of the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
