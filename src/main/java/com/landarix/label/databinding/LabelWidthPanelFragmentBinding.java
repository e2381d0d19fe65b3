/*
 * Binds the label_width_panel_fragment layout, a ConstraintLayout root with a close image and the
 * RecyclerView rvWidthList, to final fields. The inflate overloads inflate without attaching,
 * attach on request, and pass the root to bind, which requires both children.
 */
package com.landarix.label.databinding;

import app.label.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LabelWidthPanelFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvWidthList;

  public LabelWidthPanelFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvWidthList) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvWidthList = rvWidthList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelWidthPanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelWidthPanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root rather than the parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.label_width_panel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelWidthPanelFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order. If ivClose is missing, id stays R.id.ivClose and rvWidthList is
      // never searched for.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvWidthList;
      RecyclerView rvWidthList = ViewBindings.findChildViewById(rootView, id);
      if (rvWidthList == null) {
        break missingId;
      }

      return new LabelWidthPanelFragmentBinding((ConstraintLayout) rootView, ivClose, rvWidthList);
    }
    // This is only reached through a break. The numeric id becomes a resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
