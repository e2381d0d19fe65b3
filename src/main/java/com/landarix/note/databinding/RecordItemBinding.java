/*
 * Gives typed access to the views of one record row layout: a thumbnail frame and image, a
 * selection marker, a VIP badge, a failure label and an update-time label. inflate loads the
 * layout and passes its root to bind. bind checks each child by id and returns a holder only when
 * all six are present. If any is absent it throws a NullPointerException that names the absent id,
 * so a layout that lacks any of these views can never yield a half-filled binding.
 */
package com.landarix.note.databinding;

import app.note.config.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class RecordItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flThumb;

  @NonNull
  public final ImageView ivSelectStatus;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final MaterialTextView tvMaterialFailure;

  @NonNull
  public final MaterialTextView tvUpdateTime;

  /**
   * Stores the given views without checking them. bind is the path that first verifies each view
   * exists before calling this.
   */
  public RecordItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flThumb,
      @NonNull ImageView ivSelectStatus, @NonNull ImageView ivThumb, @NonNull ImageView ivVip,
      @NonNull MaterialTextView tvMaterialFailure, @NonNull MaterialTextView tvUpdateTime) {
    this.rootView = rootView;
    this.flThumb = flThumb;
    this.ivSelectStatus = ivSelectStatus;
    this.ivThumb = ivThumb;
    this.ivVip = ivVip;
    this.tvMaterialFailure = tvMaterialFailure;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so inflation can build layout params from it. When attachToParent
    // is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(ResourceIds.Layout2.recordItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the view that was not found.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. If both ivThumb and tvUpdateTime
      // were absent, the exception would name ivThumb only.
      id = ResourceIds.Id.flThumb;
      FrameLayout flThumb = ViewBindings.findChildViewById(rootView, id);
      if (flThumb == null) {
        break missingId;
      }

      id = ResourceIds.Id.ivSelectStatus;
      ImageView ivSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectStatus == null) {
        break missingId;
      }

      id = ResourceIds.Id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = ResourceIds.Id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvMaterialFailure;
      MaterialTextView tvMaterialFailure = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialFailure == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvUpdateTime;
      MaterialTextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // The cast runs after all six lookups succeed. A row whose root is not a ConstraintLayout
      // throws ClassCastException here.
      return new RecordItemBinding((ConstraintLayout) rootView, flThumb, ivSelectStatus, ivThumb,
          ivVip, tvMaterialFailure, tvUpdateTime);
    }
    // id still holds the failed lookup because each break leaves the block right after that
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
