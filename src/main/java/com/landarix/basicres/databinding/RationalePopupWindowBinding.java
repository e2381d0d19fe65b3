/*
 * Binds the rationale_popup_window layout: a FrameLayout root with a title TextView and a message
 * TextView. inflate builds the tree, and bind fetches both text views by ID. If one is missing,
 * bind throws a NullPointerException that names whichever is missing first.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class RationalePopupWindowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  public RationalePopupWindowBinding(@NonNull FrameLayout rootView,
      @NonNull TextView titleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RationalePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RationalePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.rationale_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RationalePopupWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rationale_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // messageText is bound from the shared content_text ID rather than a rationale-specific one.
      id = R.id.content_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // This requires a FrameLayout root element; any other root type throws ClassCastException.
      return new RationalePopupWindowBinding((FrameLayout) rootView, titleText, messageText);
    }
    // This is only reached when a lookup broke out, and id is that lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
