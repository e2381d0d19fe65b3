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

import m.N_2;
import m.P_2;

import resources.R;

/**
 * Binding for lw_sticker_item: the root, an inner container, a download animation, and the
 * collect, sticker and vip icons. All are required.
 */
public final class LwStickerItemBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout root;

  @N_2
  public final LottieAnimationView downloadProgress;

  /**
   * This is looked up by its own id, unlike root, which is the inflated view itself.
   */
  @N_2
  public final ConstraintLayout container;

  @N_2
  public final ImageView collectIcon;

  @N_2
  public final SquareImageView stickerImage;

  @N_2
  public final ImageView vipIcon;

  public LwStickerItemBinding(@N_2 ConstraintLayout rootView,
      @N_2 LottieAnimationView animDownloadProgress, @N_2 ConstraintLayout clContainer,
      @N_2 ImageView ivCollect, @N_2 SquareImageView ivSticker,
      @N_2 ImageView ivVip) {
    this.root = rootView;
    this.downloadProgress = animDownloadProgress;
    this.container = clContainer;
    this.collectIcon = ivCollect;
    this.stickerImage = ivSticker;
    this.vipIcon = ivVip;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @N_2
  public View C() {
    return root;
  }

  @N_2
  public static LwStickerItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static LwStickerItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view, so bind always sees the inflated root itself.
    View root = inflater.inflate(R.layout.lw_sticker_item, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static LwStickerItemBinding bind(@N_2 View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order. The first absent view stops the rest and is the only one named
      // in the exception.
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
      // If the view at iv_sticker is not a SquareImageView, this throws ClassCastException.
      SquareImageView stickerImage = (SquareImageView) ViewBindings.findChildViewById(rootView, id);
      if (stickerImage == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView vipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout or this cast throws.
      return new LwStickerItemBinding((ConstraintLayout) rootView, downloadProgress, container,
          collectIcon, stickerImage, vipIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
