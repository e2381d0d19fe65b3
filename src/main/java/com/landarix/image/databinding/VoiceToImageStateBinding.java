/*
 * Gives typed access to the views of the voice_to_image_state layout: a ConstraintLayout root and
 * seventeen child views. The inflate overloads build that layout and pass its root to bind. bind
 * resolves each child id in a fixed order and constructs the binding only if all are found.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 * The fields are final and set once, by the constructor.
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

import com.landarix.basicres.view.widget.PrinterPrintView;

import app.config4.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements ViewBinding; getRoot exposes the root, and every child view is a public final field.
 */
public final class VoiceToImageStateBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so this layout's root must be that class or
   * construction fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPrint;

  /**
   * groupFail and groupSuccess are ConstraintLayout Groups; setting one's visibility applies it to
   * every view the Group references, so each toggles a whole set of views at once.
   */
  @NonNull
  public final Group groupFail;

  @NonNull
  public final Group groupSuccess;

  @NonNull
  public final AppCompatImageView ivBubble;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Typed as PrinterPrintView despite the iv prefix, so the iv_img entry in the layout must be
   * that class.
   */
  @NonNull
  public final PrinterPrintView ivImg;

  @NonNull
  public final AppCompatImageView ivLoad;

  @NonNull
  public final AppCompatImageView ivOut;

  @NonNull
  public final AppCompatImageView ivShareTransition;

  @NonNull
  public final AppCompatImageView ivSmallState;

  @NonNull
  public final AppCompatTextView tvDownload;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvFail;

  @NonNull
  public final TextView tvFailText;

  @NonNull
  public final AppCompatTextView tvPrint;

  @NonNull
  public final AppCompatTextView tvRerecord;

  @NonNull
  public final View viewButBg;

  /**
   * Takes the views already resolved and stores them unchecked; bind is what ensures each is
   * non-null and found under rootView.
   */
  public VoiceToImageStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPrint, @NonNull Group groupFail, @NonNull Group groupSuccess,
      @NonNull AppCompatImageView ivBubble, @NonNull AppCompatImageView ivClose,
      @NonNull PrinterPrintView ivImg, @NonNull AppCompatImageView ivLoad,
      @NonNull AppCompatImageView ivOut, @NonNull AppCompatImageView ivShareTransition,
      @NonNull AppCompatImageView ivSmallState, @NonNull AppCompatTextView tvDownload,
      @NonNull AppCompatTextView tvEdit, @NonNull AppCompatTextView tvFail,
      @NonNull TextView tvFailText, @NonNull AppCompatTextView tvPrint,
      @NonNull AppCompatTextView tvRerecord, @NonNull View viewButBg) {
    this.rootView = rootView;
    this.flPrint = flPrint;
    this.groupFail = groupFail;
    this.groupSuccess = groupSuccess;
    this.ivBubble = ivBubble;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.ivLoad = ivLoad;
    this.ivOut = ivOut;
    this.ivShareTransition = ivShareTransition;
    this.ivSmallState = ivSmallState;
    this.tvDownload = tvDownload;
    this.tvEdit = tvEdit;
    this.tvFail = tvFail;
    this.tvFailText = tvFailText;
    this.tvPrint = tvPrint;
    this.tvRerecord = tvRerecord;
    this.viewButBg = viewButBg;
  }

  /**
   * Narrows the return type to ConstraintLayout so callers can use constraint APIs on the root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceToImageStateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes produce no LayoutParams and the view is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceToImageStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so inflate returns the layout's own root and not the
    // parent; parent is used only to create LayoutParams for it.
    View root = inflater.inflate(AppResources.Layout.voice_to_image_state, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws only after the root has already joined
    // parent.
    return bind(root);
  }

  /**
   * Usable on a view inflated elsewhere, provided it is a ConstraintLayout and every id below
   * exists in its subtree.
   */
  @NonNull
  public static VoiceToImageStateBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and goes to the throw, with id holding the
    // lookup that failed; later ids are never checked.
    missingId: {
      id = AppResources.Id.fl_print;
      // findChildViewById returns null when no view under rootView has the id. A view with the id
      // but another class fails the implicit cast with ClassCastException instead.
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

      id = AppResources.Id.iv_share_transition;
      AppCompatImageView ivShareTransition = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTransition == null) {
        break missingId;
      }

      id = AppResources.Id.iv_small_state;
      AppCompatImageView ivSmallState = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallState == null) {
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

      // Reached only when all seventeen lookups succeed. Argument order must match the
      // constructor, since nine parameters share the AppCompatImageView or AppCompatTextView type
      // and a swap would still compile.
      return new VoiceToImageStateBinding((ConstraintLayout) rootView, flPrint, groupFail,
          groupSuccess, ivBubble, ivClose, ivImg, ivLoad, ivOut, ivShareTransition, ivSmallState,
          tvDownload, tvEdit, tvFail, tvFailText, tvPrint, tvRerecord, viewButBg);
    }
    // Resolves the numeric id to its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tv_rerecord were absent, every earlier lookup would succeed and this message
    // would end with that entry's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
