/*
 * Binds guide_image_adjust_layout, whose ConstraintLayout root holds a content ConstraintLayout,
 * an arrow ImageView and three AppCompatTextViews. inflate produces the tree, bind resolves each
 * child by ID, and then the constructor stores them as final fields. A missing ID makes bind throw
 * a NullPointerException that names it.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class GuideImageAdjustLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * tvDesc, tvOk and tvTitle share a type, so the positional argument order in bind is what keeps
   * each on its own view. The constructor checks nothing.
   */
  public GuideImageAdjustLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivRightArrow,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvOk,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivRightArrow = ivRightArrow;
    this.tvDesc = tvDesc;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideImageAdjustLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated standalone and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideImageAdjustLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that root is the layout's own root, which bind expects, instead
    // of the parent an attaching inflate returns.
    View root = inflater.inflate(R.layout.guide_image_adjust_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideImageAdjustLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_content;
      // cl_content is searched under rootView like the others; it is a child and not the root
      // itself.
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // If only tv_ok is missing, the three lookups before it succeed, id is R.id.tv_ok at the
      // break, and tv_title is never searched.
      id = R.id.tv_ok;
      AppCompatTextView tvOk = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all five
      // lookups pass.
      return new GuideImageAdjustLayoutBinding((ConstraintLayout) rootView, clContent, ivRightArrow,
          tvDesc, tvOk, tvTitle);
    }
    // getResourceName turns the missing ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
