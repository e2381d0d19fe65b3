/*
 * Turns an inflated record_item layout into a holder of five required children: a thumbnail
 * FrameLayout, two ImageViews and two MaterialTextViews. inflate creates the tree without
 * attaching it, adds it to the parent only when asked, and passes the new view to bind. bind finds
 * each child by id through ViewBindings and throws a NullPointerException naming the first missing
 * id. Otherwise it casts the root to ConstraintLayout and builds the binding.
 */
package com.landarix.image.databinding;

import app.config4.AppResources.Id;
import app.config4.AppResources.Layout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class RecordItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout thumbFrame;

  @NonNull
  public final ImageView selectStatusImage;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final MaterialTextView materialFailureView;

  @NonNull
  public final MaterialTextView updateTimeView;

  /**
   * The two ImageView parameters and the two MaterialTextView parameters share types, so the
   * compiler cannot catch a swapped pair. The order is select status before thumb, and material
   * failure before update time.
   */
  public RecordItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flThumb,
      @NonNull ImageView ivSelectStatus, @NonNull ImageView ivThumb,
      @NonNull MaterialTextView tvMaterialFailure, @NonNull MaterialTextView tvUpdateTime) {
    this.rootView = rootView;
    this.thumbFrame = flThumb;
    this.selectStatusImage = ivSelectStatus;
    this.thumbImage = ivThumb;
    this.materialFailureView = tvMaterialFailure;
    this.updateTimeView = tvUpdateTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and no attach, so the returned root gets no
    // layout params generated from any parent.
    return inflate(inflater, null, false);
  }
  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public static RecordItemBinding bind(@NonNull View rootView) {
    // findChildViewById searches beneath the given root, so each id must occur inside record_item;
    // a view with the same id elsewhere in the window does not count.
    FrameLayout flThumb = ViewBindings.findChildViewById(rootView, Id.fl_thumb);
    if (flThumb == null) {
          String missingId = rootView.getResources().getResourceName(Id.fl_thumb);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView ivSelectStatus = ViewBindings.findChildViewById(rootView, Id.iv_select_status);
    if (ivSelectStatus == null) {
          String missingId = rootView.getResources().getResourceName(Id.iv_select_status);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView ivThumb = ViewBindings.findChildViewById(rootView, Id.iv_thumb);
    if (ivThumb == null) {
          String missingId = rootView.getResources().getResourceName(Id.iv_thumb);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    MaterialTextView tvMaterialFailure = ViewBindings.findChildViewById(rootView, Id.tv_material_failure);
    if (tvMaterialFailure == null) {
          String missingId = rootView.getResources().getResourceName(Id.tv_material_failure);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    MaterialTextView tvUpdateTime = ViewBindings.findChildViewById(rootView, Id.tv_update_time);
    if (tvUpdateTime == null) {
          String missingId = rootView.getResources().getResourceName(Id.tv_update_time);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // All five child fields are final and set once here; nothing in the class changes them
    // afterward.
    return new RecordItemBinding((ConstraintLayout) rootView, flThumb, ivSelectStatus, ivThumb,
        tvMaterialFailure, tvUpdateTime);
  }
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }
}
