/*
 * Gives typed access to the button and to the title and message text views of the
 * get_photo_way_dialog layout. The inflate overloads build the view tree and pass its root to
 * bind. bind looks each child up by id in a fixed order. It either returns a binding holding all
 * three views or throws, naming the first id it could not find. A binding exists only when every
 * child was found, so its fields can be used without null checks.
 */
package com.landarix.template.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

/**
 * Holds the views of R.layout.get_photo_way_dialog. getRoot() returns the root view.
 */
public final class GetPhotoWayDialogBinding implements ViewBinding {
  /**
   * Same object that getRoot returns. bind casts the view it receives to RelativeLayout, so a root
   * of any other type fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialTextView messageView;

  @NonNull
  public final MaterialTextView titleView;

  public GetPhotoWayDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton button, @NonNull MaterialTextView messageView,
      @NonNull MaterialTextView titleView) {
    this.rootView = rootView;
    this.button = button;
    this.messageView = messageView;
    this.titleView = titleView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetPhotoWayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetPhotoWayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root; parent, when given, only supplies
    // layout params here. Attaching is done by hand below, so both paths reach bind with the same
    // unattached-then-added root.
    View root = inflater.inflate(R.layout.get_photo_way_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetPhotoWayDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // ViewBindings.findChildViewById searches the views below rootView, not rootView itself. That
    // is why the root is cast directly rather than looked up.
    missingId: {
      id = R.id.get_photo_way_button;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.get_photo_way_message;
      MaterialTextView messageView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.get_photo_way_title;
      MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new GetPhotoWayDialogBinding((RelativeLayout) rootView, button, messageView,
          titleView);
    }
    // getResourceName turns the numeric id left by the failed step into its full resource name for
    // the message. For example, if the message view is absent, this names get_photo_way_message
    // and the title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
