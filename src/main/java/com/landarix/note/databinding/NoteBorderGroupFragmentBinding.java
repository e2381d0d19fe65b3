/*
 * Binds the note_border_group_fragment layout, a ConstraintLayout holding the rv_border_list
 * RecyclerView and a plain v_line View. inflate produces the view tree and passes the root to
 * bind, which finds the two children by id and returns the binding, or throws naming the first one
 * that is missing.
 */
package com.landarix.note.databinding;

import app.note.config.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NoteBorderGroupFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBorderList;

  @NonNull
  public final View vLine;

  public NoteBorderGroupFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvBorderList, @NonNull View vLine) {
    this.rootView = rootView;
    this.rvBorderList = rvBorderList;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static NoteBorderGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteBorderGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment goes through addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(ResourceIds.Layout.note_border_group_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteBorderGroupFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break leaves it at the missing child; rv_border_list
    // is checked before v_line.
    missingId: {
      id = ResourceIds.Id.rv_border_list;
      RecyclerView rvBorderList = ViewBindings.findChildViewById(rootView, id);
      if (rvBorderList == null) {
        break missingId;
      }

      id = ResourceIds.Id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new NoteBorderGroupFragmentBinding((ConstraintLayout) rootView, rvBorderList, vLine);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
