/*
 * Gives typed access to the item_note_border layout, a ConstraintLayout holding a Lottie
 * download-progress animation, a shaped border image, a VIP badge image and a selection overlay
 * view. inflate creates the view tree and hands the root to bind, which finds each child by id in
 * a fixed order and builds the binding, throwing if any child is missing.
 */
package com.landarix.note.databinding;

import app.note.config.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemNoteBorderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animDownloadProgress;

  @NonNull
  public final ShapeableImageView ivBorder;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final View vSelectedBorder;

  public ItemNoteBorderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animDownloadProgress, @NonNull ShapeableImageView ivBorder,
      @NonNull ImageView ivVip, @NonNull View vSelectedBorder) {
    this.rootView = rootView;
    this.animDownloadProgress = animDownloadProgress;
    this.ivBorder = ivBorder;
    this.ivVip = ivVip;
    this.vSelectedBorder = vSelectedBorder;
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
  public static ItemNoteBorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the item detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; when attachToParent is true, addView does it, so
    // parent must then be non-null.
    View root = inflater.inflate(ResourceIds.Layout.item_note_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteBorderBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order anim_download_progress, iv_border, iv_vip, v_selected_border; id
    // holds the view being sought, so after a break it is the first child that was not found.
    missingId: {
      id = ResourceIds.Id.anim_download_progress;
      LottieAnimationView animDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (animDownloadProgress == null) {
        break missingId;
      }

      id = ResourceIds.Id.iv_border;
      ShapeableImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      id = ResourceIds.Id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = ResourceIds.Id.v_selected_border;
      // Looked up as a plain View, so a view of any type with this id satisfies the binding.
      View vSelectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (vSelectedBorder == null) {
        break missingId;
      }

      return new ItemNoteBorderBinding((ConstraintLayout) rootView, animDownloadProgress, ivBorder,
          ivVip, vSelectedBorder);
    }
    // The numeric id becomes a resource name, so the exception reports which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
