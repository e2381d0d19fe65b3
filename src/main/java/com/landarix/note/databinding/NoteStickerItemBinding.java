/*
 * Gives typed access to the note_sticker_item layout: a ConstraintLayout root holding a Lottie
 * download-progress animation, a SquareImageView exposed as sticker, and ImageViews exposed as
 * collect and vip. Inflation always goes through bind. bind looks up the four children by id in a
 * fixed order and constructs the binding only once every one is found, so an instance it returns
 * has no null fields.
 */
package com.landarix.note.databinding;

import res.R;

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

public final class NoteStickerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animDownloadProgress;

  @NonNull
  public final ImageView collect;

  @NonNull
  public final SquareImageView sticker;

  @NonNull
  public final ImageView vip;

  /**
   * Parameters carry the id names, while the fields drop the iv prefix: iv_collect is stored in
   * collect, iv_sticker in sticker and iv_vip in vip.
   */
  public NoteStickerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animDownloadProgress, @NonNull ImageView ivCollect,
      @NonNull SquareImageView ivSticker, @NonNull ImageView ivVip) {
    this.rootView = rootView;
    this.animDownloadProgress = animDownloadProgress;
    this.collect = ivCollect;
    this.sticker = ivSticker;
    this.vip = ivVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteStickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteStickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params without adding the view
    // twice. With attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.note_sticker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteStickerItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // id is reassigned before each lookup and left unchanged on a failed one. If both
      // anim_download_progress and iv_vip are absent, the exception names anim_download_progress,
      // and the missing iv_vip shows up only after that is fixed.
      id = R.id.anim_download_progress;
      LottieAnimationView animDownloadProgress =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animDownloadProgress == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_sticker;
      // The cast requires the layout to declare this id as a SquareImageView; a plain ImageView
      // with the same id would throw ClassCastException here.
      SquareImageView ivSticker = (SquareImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if bind is given a view that is not a
      // ConstraintLayout.
      return new NoteStickerItemBinding((ConstraintLayout) rootView, animDownloadProgress, ivCollect,
          ivSticker, ivVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
