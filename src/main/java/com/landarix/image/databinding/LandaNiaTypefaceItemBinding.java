/*
 * Holds typed references to the views of one typeface item: a Lottie download progress animation,
 * two nested ConstraintLayouts, collect and vip icons, a square shapeable thumbnail, and two text
 * views. inflate builds the tree and passes its root to bind. bind looks up all eight children by
 * id in a fixed order and either returns a complete binding or throws naming the first absent id.
 * The binding only exposes views; showing, hiding or filling them is left to its callers.
 */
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LandaNiaTypefaceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView downloadProgress;

  @NonNull
  public final ConstraintLayout border;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView collect;

  @NonNull
  public final SquareShapeableImageView thumb;

  @NonNull
  public final ImageView vip;

  @NonNull
  public final MaterialTextView loseText;

  @NonNull
  public final MaterialTextView typefaceName;

  /**
   * Stores the views as given. Arguments come in same-typed pairs (two ConstraintLayouts, two
   * MaterialTextViews, and two ImageViews split by the thumbnail), so a swap within a pair
   * compiles and silently binds the wrong view.
   */
  public LandaNiaTypefaceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animDownloadProgress, @NonNull ConstraintLayout clBorder,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivCollect,
      @NonNull SquareShapeableImageView ivThumb, @NonNull ImageView ivVip,
      @NonNull MaterialTextView tvLose, @NonNull MaterialTextView tvTypefaceName) {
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

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LandaNiaTypefaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandaNiaTypefaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so the root gets layout params suited to it; it is
    // added to parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.tattoo_note_typeface_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandaNiaTypefaceItemBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here, leaving id at that lookup; with tv_lose and
    // tv_typeface_name both absent, tv_lose is reported because it is checked first.
    missingId: {
      id = AppResources.Id.anim_download_progress;
      // The generic result is cast to LottieAnimationView at this assignment, so another view
      // class under this id throws ClassCastException.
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

      // All eight children were found; the root cast throws ClassCastException unless the layout
      // root is a ConstraintLayout.
      return new LandaNiaTypefaceItemBinding((ConstraintLayout) rootView, animDownloadProgress,
          clBorder, clContainer, ivCollect, ivThumb, ivVip, tvLose, tvTypefaceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
