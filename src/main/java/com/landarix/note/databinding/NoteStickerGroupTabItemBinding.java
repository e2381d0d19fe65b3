/*
 * Gives typed access to the note_sticker_group_tab_item layout: a ConstraintLayout root and one
 * ImageView exposed as groupIcon. Both inflate overloads build the view tree and hand it to bind.
 * bind resolves the child by id and builds the instance, and it can also be called on a view
 * inflated elsewhere.
 */
package com.landarix.note.databinding;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NoteStickerGroupTabItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView groupIcon;

  /**
   * The parameter keeps the layout id's name (ivGroupIcon), but the field drops the prefix, so the
   * view with id iv_group_icon is reached as groupIcon.
   */
  public NoteStickerGroupTabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGroupIcon) {
    this.rootView = rootView;
    this.groupIcon = ivGroupIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteStickerGroupTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteStickerGroupTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so the inflater can still take
    // layout params from it while the view is added by hand below. When attachToParent is true the
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.note_sticker_group_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteStickerGroupTabItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_group_icon;
      ImageView ivGroupIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGroupIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout,
      // even when the icon was found.
      return new NoteStickerGroupTabItemBinding((ConstraintLayout) rootView, ivGroupIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
