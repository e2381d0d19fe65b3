/*
 * Holds direct references to the views of the label-size dialog layout: a ConstraintLayout root
 * with a RecyclerView and two TextViews. Both inflate overloads build the tree from
 * lw_select_label_size_dialog and pass it to bind. bind either returns a binding with every child
 * filled or throws, so a returned binding never holds a missing view.
 */
package com.landarix.lw.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources.R;

public final class LwSelectLabelSizeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView sizeList;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView confirm;

  public LwSelectLabelSizeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSizeList, @NonNull TextView title, @NonNull TextView tvConfirm) {
    this.root = rootView;
    this.sizeList = rvSizeList;
    this.title = title;
    this.confirm = tvConfirm;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LwSelectLabelSizeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LwSelectLabelSizeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can take layout params from it
    // without adding the root. Adding happens only in the next step, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.lw_select_label_size_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LwSelectLabelSizeDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Children are checked in the order list, title, confirm. If title and confirm are both
    // absent, id still holds R.id.title when the block is left, so only title is named.
    missingId: {
      id = R.id.rv_size_list;
      RecyclerView sizeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sizeList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException rather than with
      // the missing-view message.
      return new LwSelectLabelSizeDialogBinding((ConstraintLayout) rootView, sizeList, title,
          confirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
