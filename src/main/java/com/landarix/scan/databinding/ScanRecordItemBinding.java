/*
 * Gives typed access to the views of the scan_record_item layout. Both inflate methods end in
 * bind, which looks up five required children by id in a fixed order and builds the binding only
 * when all of them exist. If one is missing, bind throws, and the message names that view's
 * resource.
 */
package com.landarix.scan.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class ScanRecordItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final MaterialTextView tvCreateData;

  @NonNull
  public final MaterialTextView tvGroupName;

  @NonNull
  public final View vLine;

  /**
   * Assigns the references unchecked. bind is the path that guarantees they are non-null.
   */
  public ScanRecordItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage,
      @NonNull ImageView ivSelect, @NonNull MaterialTextView tvCreateData,
      @NonNull MaterialTextView tvGroupName, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivSelect = ivSelect;
    this.tvCreateData = tvCreateData;
    this.tvGroupName = tvGroupName;
    this.vLine = vLine;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached root without parent layout params, so the caller is responsible for adding
   * it to a hierarchy.
   */
  @NonNull
  public static ScanRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false supplies matching layout params without attaching,
    // and the addView below attaches only on request.
    View root = inflater.inflate(R.layout.scan_record_item, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it naming the missing view. For example, if
    // v_line alone is absent, the message ends with the resource name of R.id.v_line.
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

      // Casting the root to ConstraintLayout throws ClassCastException if the layout root is of
      // another type.
      return new ScanRecordItemBinding((ConstraintLayout) rootView, ivImage, ivSelect, tvCreateData,
          tvGroupName, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
