package com.landarix.scan.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import m.N_2;
import m.P_2;

import res.R;

/**
 * Holds the five child views of R.layout.scan_record_item plus its ConstraintLayout root.
 */
public final class ScanRecordItemBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final ImageView ivImage;

  @N_2
  public final ImageView ivSelect;

  @N_2
  public final MaterialTextView tvCreateData;

  @N_2
  public final MaterialTextView tvGroupName;

  @N_2
  public final View vLine;

  public ScanRecordItemBinding(@N_2 ConstraintLayout rootView, @N_2 ImageView ivImage,
      @N_2 ImageView ivSelect, @N_2 MaterialTextView tvCreateData,
      @N_2 MaterialTextView tvGroupName, @N_2 View vLine) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivSelect = ivSelect;
    this.tvCreateData = tvCreateData;
    this.tvGroupName = tvGroupName;
    this.vLine = vLine;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static ScanRecordItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static ScanRecordItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView only when attachToParent is true. With true and a null
    // parent, that call throws a NullPointerException.
    View root = inflater.inflate(R.layout.scan_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static ScanRecordItemBinding bind(@N_2 View rootView) {
    int id;
    // Checks stop at the first null lookup, and id then names that view for the error message
    // below.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_create_data;
      MaterialTextView tvCreateData = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateData == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      MaterialTextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ScanRecordItemBinding((ConstraintLayout) rootView, ivImage, ivSelect, tvCreateData,
          tvGroupName, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
