/*
 * Binds the quit_confirm_dialog layout, whose RelativeLayout root holds three MaterialTextViews
 * for the title, message and confirm text. It also holds two plain Views read as top and bottom
 * dividers. inflate builds the tree, and bind resolves the five children by ID and throws on the
 * first one absent.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.textview.MaterialTextView;

import res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class QuitConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView messageText;

  @NonNull
  public final MaterialTextView confirmText;

  /**
   * This is typed as a plain View, so any view class may sit at divider_top in the layout without
   * breaking the lookup.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  public QuitConfirmDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView messageText,
      @NonNull MaterialTextView confirmText, @NonNull View dividerTop,
      @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.confirmText = confirmText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuitConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This form is parentless: the caller must attach getRoot, and root layout attributes are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuitConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies LayoutParams here; attaching happens in the branch below.
    View root = inflater.inflate(R.layout.quit_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuitConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.quit_title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.quit_message_text;
      MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // confirmText is taken from the content_text ID, which the rationale popup and notice guide
      // bindings also look up, each within its own tree.
      id = R.id.content_text;
      MaterialTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // The root element must be a RelativeLayout for this cast to succeed.
      return new QuitConfirmDialogBinding((RelativeLayout) rootView, titleText, messageText,
          confirmText, dividerTop, dividerBottom);
    }
    // id still holds the last ID tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
