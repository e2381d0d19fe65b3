/*
 * Binds the label-size list item layout: a ConstraintLayout root holding two ImageViews and a
 * TextView. The inflate overloads create the tree and defer to bind. bind resolves each child by
 * id and stops at the first one it cannot find, throwing with that id's resource name. The
 * constructor stores the four views as given and runs no lookups, so callers that already have the
 * views can build a binding directly.
 */
package com.landarix.lw.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources.R;

public final class LwSelectLabelSizeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView labelSizeIcon;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final TextView labelSizeText;

  public LwSelectLabelSizeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLabelSize, @NonNull ImageView ivSelected,
      @NonNull TextView tvLabelSize) {
    this.root = rootView;
    this.labelSizeIcon = ivLabelSize;
    this.selectedIcon = ivSelected;
    this.labelSizeText = tvLabelSize;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LwSelectLabelSizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LwSelectLabelSizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach left false, the inflater only borrows layout params from parent. addView below
    // is the one place the root is attached, and it needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.lw_select_label_size_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LwSelectLabelSizeItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run iv_label_size, iv_selected, then tv_label_size. If iv_selected is absent, id
    // equals R.id.iv_selected when the block exits, and tv_label_size is never searched.
    missingId: {
      id = R.id.iv_label_size;
      ImageView labelSizeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (labelSizeIcon == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView selectedIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.tv_label_size;
      TextView labelSizeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSizeText == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other type fails on this cast.
      return new LwSelectLabelSizeItemBinding((ConstraintLayout) rootView, labelSizeIcon,
          selectedIcon, labelSizeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
