/*
 * Holds the views of the scan_group_item layout: a RelativeLayout root with an ImageView at
 * iv_select and a MaterialTextView at tv_group_name. inflate creates the tree and passes its root
 * to bind. bind finds both children by id, then returns an instance holding them or throws for the
 * first one missing.
 */
package com.landarix.scan.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class ScanGroupItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView selectView;

  @NonNull
  public final MaterialTextView groupNameView;

  /**
   * Stores the three references unchecked; only bind guarantees they came from the same inflated
   * row.
   */
  public ScanGroupItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSelect,
      @NonNull MaterialTextView tvGroupName) {
    this.root = rootView;
    this.selectView = ivSelect;
    this.groupNameView = tvGroupName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScanGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the row's root gets no layout parameters from a container until something
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; any attaching happens through addView below.
    View root = inflater.inflate(R.layout.scan_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanGroupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If iv_select is missing, tv_group_name is never checked, so only the first of two missing
      // ids is reported.
      id = R.id.iv_select;
      ImageView selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      MaterialTextView groupNameView = ViewBindings.findChildViewById(rootView, id);
      if (groupNameView == null) {
        break missingId;
      }

      // The root is cast without a check and must be a RelativeLayout, or ClassCastException is
      // thrown.
      return new ScanGroupItemBinding((RelativeLayout) rootView, selectView, groupNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
