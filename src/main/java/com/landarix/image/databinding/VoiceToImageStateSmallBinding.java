/*
 * Gives typed access to the views of the voice_to_image_state_small layout: a ConstraintLayout
 * root and eighteen child views. Compared with VoiceToImageStateBinding, it adds two Guidelines
 * and tvImgInfo, and lacks ivShareTransition and ivSmallState. The shared ids are looked up again
 * here under this root, so each binding holds only views from its own tree. inflate builds the
 * layout and calls bind, which constructs the binding once every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.landarix.basicres.view.widget.PrinterPrintView;

import app.config4.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements ViewBinding; getRoot returns the root and every child view is a public final field.
 */
public final class VoiceToImageStateSmallBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so any other root class fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPrint;

  /**
   * groupFail and groupSuccess are ConstraintLayout Groups: a visibility set on one is applied to
   * all the views it references.
   */
  @NonNull
  public final Group groupFail;

  @NonNull
  public final Group groupSuccess;

  /**
   * Guidelines are invisible helpers that other views in the ConstraintLayout can be constrained
   * to. Moving one, for example by changing its percent, moves whatever is constrained to it.
   */
  @NonNull
  public final Guideline guidelineLeftBubble;

  @NonNull
  public final Guideline guidelineRightBubble;

  @NonNull
  public final AppCompatImageView ivBubble;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Typed as PrinterPrintView, not as an image view, so iv_img in this layout must be that class.
   */
  @NonNull
  public final PrinterPrintView ivImg;

  @NonNull
  public final AppCompatImageView ivLoad;

  @NonNull
  public final AppCompatImageView ivOut;

  @NonNull
  public final AppCompatTextView tvDownload;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvFail;

  @NonNull
  public final TextView tvFailText;

  @NonNull
  public final AppCompatTextView tvImgInfo;

  @NonNull
  public final AppCompatTextView tvPrint;

  @NonNull
  public final AppCompatTextView tvRerecord;

  @NonNull
  public final View viewButBg;

  /**
   * Stores the views as passed, with no checks; bind is the route that ensures none is null.
   */
  public VoiceToImageStateSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPrint, @NonNull Group groupFail, @NonNull Group groupSuccess,
      @NonNull Guideline guidelineLeftBubble, @NonNull Guideline guidelineRightBubble,
      @NonNull AppCompatImageView ivBubble, @NonNull AppCompatImageView ivClose,
      @NonNull PrinterPrintView ivImg, @NonNull AppCompatImageView ivLoad,
      @NonNull AppCompatImageView ivOut, @NonNull AppCompatTextView tvDownload,
      @NonNull AppCompatTextView tvEdit, @NonNull AppCompatTextView tvFail,
      @NonNull TextView tvFailText, @NonNull AppCompatTextView tvImgInfo,
      @NonNull AppCompatTextView tvPrint, @NonNull AppCompatTextView tvRerecord,
      @NonNull View viewButBg) {
    this.rootView = rootView;
    this.flPrint = flPrint;
    this.groupFail = groupFail;
    this.groupSuccess = groupSuccess;
    this.guidelineLeftBubble = guidelineLeftBubble;
    this.guidelineRightBubble = guidelineRightBubble;
    this.ivBubble = ivBubble;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.ivLoad = ivLoad;
    this.ivOut = ivOut;
    this.tvDownload = tvDownload;
    this.tvEdit = tvEdit;
    this.tvFail = tvFail;
    this.tvFailText = tvFailText;
    this.tvImgInfo = tvImgInfo;
    this.tvPrint = tvPrint;
    this.tvRerecord = tvRerecord;
    this.viewButBg = viewButBg;
  }

  /**
   * Returns ConstraintLayout, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceToImageStateSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no LayoutParams and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceToImageStateSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root and not the parent, which bind needs;
    // parent only supplies the root's LayoutParams.
    View root = inflater.inflate(AppResources.Layout.voice_to_image_state_small, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached when bind runs, so a missing view throws after the root is in
    // parent.
    return bind(root);
  }

  /**
   * Accepts any ConstraintLayout whose subtree contains all the ids below, not only one created by
   * inflate.
   */
  @NonNull
  public static VoiceToImageStateSmallBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return; id then names the
    // failing view, and lookups after it never run.
    missingId: {
      id = AppResources.Id.fl_print;
      // Returns null when no view under rootView carries the id. A matching view of a different
      // class causes a ClassCastException at this assignment instead.
      FrameLayout flPrint = ViewBindings.findChildViewById(rootView, id);
      if (flPrint == null) {
        break missingId;
      }

      id = AppResources.Id.group_fail;
      Group groupFail = ViewBindings.findChildViewById(rootView, id);
      if (groupFail == null) {
        break missingId;
      }

      id = AppResources.Id.group_success;
      Group groupSuccess = ViewBindings.findChildViewById(rootView, id);
      if (groupSuccess == null) {
        break missingId;
      }

      id = AppResources.Id.guideline_left_bubble;
      // A missing guideline is treated like any other missing view, so a layout variant without
      // these Guidelines cannot be bound by this class.
      Guideline guidelineLeftBubble = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeftBubble == null) {
        break missingId;
      }

      id = AppResources.Id.guideline_right_bubble;
      Guideline guidelineRightBubble = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRightBubble == null) {
        break missingId;
      }

      id = AppResources.Id.iv_bubble;
      AppCompatImageView ivBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivBubble == null) {
        break missingId;
      }

      id = AppResources.Id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.Id.iv_img;
      PrinterPrintView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = AppResources.Id.iv_load;
      AppCompatImageView ivLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivLoad == null) {
        break missingId;
      }

      id = AppResources.Id.iv_out;
      AppCompatImageView ivOut = ViewBindings.findChildViewById(rootView, id);
      if (ivOut == null) {
        break missingId;
      }

      id = AppResources.Id.tv_download;
      AppCompatTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = AppResources.Id.tv_edit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = AppResources.Id.tv_fail;
      AppCompatTextView tvFail = ViewBindings.findChildViewById(rootView, id);
      if (tvFail == null) {
        break missingId;
      }

      id = AppResources.Id.tv_fail_text;
      TextView tvFailText = ViewBindings.findChildViewById(rootView, id);
      if (tvFailText == null) {
        break missingId;
      }

      id = AppResources.Id.tv_img_info;
      AppCompatTextView tvImgInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvImgInfo == null) {
        break missingId;
      }

      id = AppResources.Id.tv_print;
      AppCompatTextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      id = AppResources.Id.tv_rerecord;
      AppCompatTextView tvRerecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRerecord == null) {
        break missingId;
      }

      id = AppResources.Id.view_but_bg;
      View viewButBg = ViewBindings.findChildViewById(rootView, id);
      if (viewButBg == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. Parameter order matters: two Guidelines,
      // two Groups and several same-typed image and text views would still compile if swapped.
      return new VoiceToImageStateSmallBinding((ConstraintLayout) rootView, flPrint, groupFail,
          groupSuccess, guidelineLeftBubble, guidelineRightBubble, ivBubble, ivClose, ivImg, ivLoad,
          ivOut, tvDownload, tvEdit, tvFail, tvFailText, tvImgInfo, tvPrint, tvRerecord, viewButBg);
    }
    // Looks up the resource name, in package:type/entry form, for the numeric id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries that name; for a missing tv_img_info, for example, it ends with
    // tv_img_info.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
