package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.yxslib.widget.imageview.SquareShapeableImageView;

import app.config4.AppResources;
import m.N_2;
import m.P_2;

/**
 * Holds the views of one typeface list item. All eight child views are required and non-null after
 * bind.
 */
public final class LandaNiaTypefaceItemBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout root;

  @N_2
  public final LottieAnimationView downloadProgress;

  @N_2
  public final ConstraintLayout border;

  @N_2
  public final ConstraintLayout container;

  @N_2
  public final ImageView collect;

  @N_2
  public final SquareShapeableImageView thumb;

  @N_2
  public final ImageView vip;

  @N_2
  public final MaterialTextView loseText;

  @N_2
  public final MaterialTextView typefaceName;

  public LandaNiaTypefaceItemBinding(@N_2 ConstraintLayout rootView,
      @N_2 LottieAnimationView animDownloadProgress, @N_2 ConstraintLayout clBorder,
      @N_2 ConstraintLayout clContainer, @N_2 ImageView ivCollect,
      @N_2 SquareShapeableImageView ivThumb, @N_2 ImageView ivVip,
      @N_2 MaterialTextView tvLose, @N_2 MaterialTextView tvTypefaceName) {
    this.root = rootView;
    this.downloadProgress = animDownloadProgress;
    this.border = clBorder;
    this.container = clContainer;
    this.collect = ivCollect;
    this.thumb = ivThumb;
    this.vip = ivVip;
    this.loseText = tvLose;
    this.typefaceName = tvTypefaceName;
  }

  @N_2
  public View C() {
    return root;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Detached and with no parent layout params. An adapter that needs them should use the
   * three-argument form.
   */
  @N_2
  public static LandaNiaTypefaceItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static LandaNiaTypefaceItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand if asked, so bind always receives the item root.
    View root = inflater.inflate(AppResources.Layout2.tattoo_note_typeface_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order below and throws NullPointerException for the first whose lookup
   * returns null. rootView must be a ConstraintLayout, or the cast after the lookups throws.
   */
  @N_2
  public static LandaNiaTypefaceItemBinding bind(@N_2 View rootView) {
    int id;
    missingId: {
      // Each step stores the id before the lookup, so the exception names the view that was
      // missing.
      id = AppResources.Id.anim_download_progress;
      LottieAnimationView animDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (animDownloadProgress == null) {
        break missingId;
      }

      id = AppResources.Id.cl_border;
      ConstraintLayout clBorder = ViewBindings.findChildViewById(rootView, id);
      if (clBorder == null) {
        break missingId;
      }

      id = AppResources.Id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = AppResources.Id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = AppResources.Id.iv_thumb;
      SquareShapeableImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = AppResources.Id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = AppResources.Id.tv_lose;
      MaterialTextView tvLose = ViewBindings.findChildViewById(rootView, id);
      if (tvLose == null) {
        break missingId;
      }

      id = AppResources.Id.tv_typeface_name;
      MaterialTextView tvTypefaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypefaceName == null) {
        break missingId;
      }

      return new LandaNiaTypefaceItemBinding((ConstraintLayout) rootView, animDownloadProgress,
          clBorder, clContainer, ivCollect, ivThumb, ivVip, tvLose, tvTypefaceName);
    }
    // Reached only when a lookup above returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
