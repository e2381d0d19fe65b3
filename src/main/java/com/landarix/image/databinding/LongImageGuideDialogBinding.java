/*
 * Holds typed references to the views of the long_image_guide_dialog layout so callers can reach
 * them without their own lookups. Either inflate overload inflates the layout and hands its root
 * to bind. bind fetches eleven children by id in a fixed order and builds the binding only if
 * every one is found. The first absent child stops the search and is raised as a
 * NullPointerException carrying that id's resource name. All fields are final and set once in the
 * constructor, so a binding keeps pointing at the view tree it was built from.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.zhpan.bannerview.BannerViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class LongImageGuideDialogBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.freestylePrintingAdjust, so the field name does not match its layout id.
   */
  @NonNull
  public final BannerViewPager bannerPager;

  @NonNull
  public final ImageView ivGuideClose;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivPrint;

  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final MaterialTextView tvPrintDescribe;

  @NonNull
  public final MaterialTextView tvPrintTitle;

  @NonNull
  public final View batchPrintView;

  @NonNull
  public final View freeEditView;

  @NonNull
  public final View printView;

  /**
   * Stores the views as given without checking them; bind is the caller in this file that makes
   * sure none is null before calling this.
   */
  public LongImageGuideDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bvpLongImageGuide, @NonNull ImageView ivLongImageGuideClose,
      @NonNull ImageView ivLongImageNew, @NonNull ImageView ivLongImagePrint,
      @NonNull View toolbar, @NonNull TextView tvLongImageDesc,
      @NonNull MaterialTextView tvLongImagePrintDescribe,
      @NonNull MaterialTextView tvLongImagePrintTitle, @NonNull View vBatchPrint,
      @NonNull View vFreeEdit, @NonNull View vLongImagePrint) {
    this.rootView = rootView;
    this.bannerPager = bvpLongImageGuide;
    this.ivGuideClose = ivLongImageGuideClose;
    this.ivNew = ivLongImageNew;
    this.ivPrint = ivLongImagePrint;
    this.toolbar = toolbar;
    this.tvDesc = tvLongImageDesc;
    this.tvPrintDescribe = tvLongImagePrintDescribe;
    this.tvPrintTitle = tvLongImagePrintTitle;
    this.batchPrintView = vBatchPrint;
    this.freeEditView = vFreeEdit;
    this.printView = vLongImagePrint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LongImageGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LongImageGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater: the parent, when non-null, only supplies
    // layout params, and the call returns the inflated root itself rather than the parent, which
    // bind needs for its lookups and cast.
    View root = inflater.inflate(R.layout.long_image_guide_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LongImageGuideDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to that lookup's id,
    // so the constructor call is skipped.
    missingId: {
      id = R.id.freestylePrintingAdjust;
      BannerViewPager bvpLongImageGuide = ViewBindings.findChildViewById(rootView, id);
      if (bvpLongImageGuide == null) {
        break missingId;
      }

      id = R.id.iv_long_image_guide_close;
      ImageView ivLongImageGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLongImageGuideClose == null) {
        break missingId;
      }

      id = R.id.iv_long_image_new;
      ImageView ivLongImageNew = ViewBindings.findChildViewById(rootView, id);
      if (ivLongImageNew == null) {
        break missingId;
      }

      id = R.id.iv_long_image_print;
      ImageView ivLongImagePrint = ViewBindings.findChildViewById(rootView, id);
      if (ivLongImagePrint == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_long_image_desc;
      TextView tvLongImageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLongImageDesc == null) {
        break missingId;
      }

      id = R.id.tv_long_image_print_describe;
      MaterialTextView tvLongImagePrintDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvLongImagePrintDescribe == null) {
        break missingId;
      }

      id = R.id.tv_long_image_print_title;
      MaterialTextView tvLongImagePrintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLongImagePrintTitle == null) {
        break missingId;
      }

      id = R.id.v_batch_print;
      View vBatchPrint = ViewBindings.findChildViewById(rootView, id);
      if (vBatchPrint == null) {
        break missingId;
      }

      id = R.id.v_free_edit;
      View vFreeEdit = ViewBindings.findChildViewById(rootView, id);
      if (vFreeEdit == null) {
        break missingId;
      }

      id = R.id.v_long_image_print;
      View vLongImagePrint = ViewBindings.findChildViewById(rootView, id);
      if (vLongImagePrint == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LongImageGuideDialogBinding((ConstraintLayout) rootView, bvpLongImageGuide,
          ivLongImageGuideClose, ivLongImageNew, ivLongImagePrint, toolbar, tvLongImageDesc,
          tvLongImagePrintDescribe, tvLongImagePrintTitle, vBatchPrint, vFreeEdit, vLongImagePrint);
    }
    // For example, if only the close icon is absent, id is R.id.iv_long_image_guide_close here and
    // the message ends with its package-qualified resource name; views looked up after it are
    // never checked, so a second missing view would not be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
