/*
 * Binds the sticker item layout: a ConstraintLayout root holding a Lottie download-progress
 * animation, an inner ConstraintLayout, a SquareImageView and two ImageViews. inflate creates the
 * tree from lw_sticker_item and always calls bind. bind resolves the five children one by one and
 * either returns a binding with all of them or throws for the first one missing. The constructor
 * only stores its arguments, so every lookup and type check happens in bind.
 */
package com.landarix.lw.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.landarix.yxslib.widget.imageview.SquareImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources.R;

public final class LwStickerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView downloadProgress;

  /**
   * A separate ConstraintLayout found beneath the root by cl_container; it is not the same view as
   * root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final SquareImageView stickerImage;

  @NonNull
  public final ImageView vipIcon;

  public LwStickerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animDownloadProgress, @NonNull ConstraintLayout clContainer,
      @NonNull ImageView ivCollect, @NonNull SquareImageView ivSticker,
      @NonNull ImageView ivVip) {
    this.root = rootView;
    this.downloadProgress = animDownloadProgress;
    this.container = clContainer;
    this.collectIcon = ivCollect;
    this.stickerImage = ivSticker;
    this.vipIcon = ivVip;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LwStickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LwStickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent provides layout params only. addView below is the sole
    // attach step and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lw_sticker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LwStickerItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run anim_download_progress, cl_container, iv_collect, iv_sticker, then iv_vip. For
    // example, if iv_collect is missing, id is R.id.iv_collect when the block exits, and
    // iv_sticker and iv_vip are never searched.
    missingId: {
      id = R.id.anim_download_progress;
      LottieAnimationView downloadProgress = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView collectIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (collectIcon == null) {
        break missingId;
      }

      id = R.id.iv_sticker;
      // The cast needs the view under iv_sticker to be a SquareImageView; a plain ImageView there
      // throws ClassCastException.
      SquareImageView stickerImage = (SquareImageView) ViewBindings.findChildViewById(rootView, id);
      if (stickerImage == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView vipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws before any binding is built.
      return new LwStickerItemBinding((ConstraintLayout) rootView, downloadProgress, container,
          collectIcon, stickerImage, vipIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
