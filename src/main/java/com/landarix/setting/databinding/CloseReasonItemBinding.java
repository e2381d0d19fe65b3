/*
 * Binds one row of the close_reason_item layout: a LinearLayout root holding a single reasonText
 * view. inflate builds the row and bind finds reasonText, throwing if it is absent. When rows are
 * inflated into a RecyclerView, attachToParent must be false, since the list attaches rows itself.
 */
package com.landarix.setting.databinding;

import res.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CloseReasonItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView reasonText;

  public CloseReasonItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView reasonText) {
    this.rootView = rootView;
    this.reasonText = reasonText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent while inflating lets the root take layout params from it even when it is
   * not attached.
   */
  @NonNull
  public static CloseReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.close_reason_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseReasonItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // With only one lookup, id at the throw is always reasonText.
    missingId: {
      id = ResourceIds.id.reasonText;
      MaterialTextView reasonText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new CloseReasonItemBinding((LinearLayout) rootView, reasonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
