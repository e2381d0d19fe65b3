/*
 * Binds the multi_border_item layout: a LinearLayout root holding one required CheckBox. inflate
 * creates the view tree, and bind looks the CheckBox up, throwing with its resource name when it
 * is missing.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class MultiBorderItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from R.id.decorativeFramePrint, not from an id matching the field name.
   */
  @NonNull
  public final CheckBox checkBoxBorder;

  public MultiBorderItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbBorder) {
    this.rootView = rootView;
    this.checkBoxBorder = cbBorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiBorderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiBorderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; adding to it is done below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.multi_border_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiBorderItemBinding bind(@NonNull View rootView) {
    // Look up the required child; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.decorativeFramePrint;
      CheckBox cbBorder = ViewBindings.findChildViewById(rootView, id);
      if (cbBorder == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing CheckBox is reported before
      // any ClassCastException from a root that is not a LinearLayout.
      return new MultiBorderItemBinding((LinearLayout) rootView, cbBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
