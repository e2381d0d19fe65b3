/*
 * Holds typed references to the children of the lw_typeface_item layout under a ConstraintLayout
 * root: a LottieAnimationView, two nested ConstraintLayouts, three image views (one of them a
 * SquareShapeableImageView) and two MaterialTextViews. inflate builds the tree, with optional
 * parent layout params, and passes it to bind, which resolves all eight children or throws.
 */
package com.landarix.lw.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.yxslib.widget.imageview.SquareShapeableImageView;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.build.R;

public final class LwTypefaceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animDownloadProgress;

  @NonNull
  public final ConstraintLayout clBorder;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final SquareShapeableImageView ivThumb;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final MaterialTextView tvLose;

  @NonNull
  public final MaterialTextView tvTypefaceName;

  /**
   * Takes the views as given. Nothing here checks that they belong to rootView, so only bind
   * guarantees that.
   */
  public LwTypefaceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animDownloadProgress, @NonNull ConstraintLayout clBorder,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivCollect,
      @NonNull SquareShapeableImageView ivThumb, @NonNull ImageView ivVip,
      @NonNull MaterialTextView tvLose, @NonNull MaterialTextView tvTypefaceName) {
    this.rootView = rootView;
    this.animDownloadProgress = animDownloadProgress;
    this.clBorder = clBorder;
    this.clContainer = clContainer;
    this.ivCollect = ivCollect;
    this.ivThumb = ivThumb;
    this.ivVip = ivVip;
    this.tvLose = tvLose;
    this.tvTypefaceName = tvTypefaceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LwTypefaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root keeps the layout's own params and has no parent until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LwTypefaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third inflate argument is fixed at false, so the attach decision rests only on
    // attachToParent. Passing true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.lw_typeface_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LwTypefaceItemBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up one by one in the order of the fields. id is updated first, so a
    // break leaves the missing id for the message below.
    missingId: {
      id = R.id.anim_download_progress;
      LottieAnimationView animDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (animDownloadProgress == null) {
        break missingId;
      }

      id = R.id.cl_border;
      ConstraintLayout clBorder = ViewBindings.findChildViewById(rootView, id);
      if (clBorder == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      // The lookup result is cast to SquareShapeableImageView at this assignment. A view of
      // another class under iv_thumb therefore throws ClassCastException rather than being
      // reported as missing.
      SquareShapeableImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_lose;
      MaterialTextView tvLose = ViewBindings.findChildViewById(rootView, id);
      if (tvLose == null) {
        break missingId;
      }

      id = R.id.tv_typeface_name;
      MaterialTextView tvTypefaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypefaceName == null) {
        break missingId;
      }

      // Reached only when all eight children were found. The root itself must be a
      // ConstraintLayout for this cast to succeed.
      return new LwTypefaceItemBinding((ConstraintLayout) rootView, animDownloadProgress,
          clBorder, clContainer, ivCollect, ivThumb, ivVip, tvLose, tvTypefaceName);
    }
    // For example, an item layout lacking both iv_vip and tv_lose reports only iv_vip, the earlier
    // of the two lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
