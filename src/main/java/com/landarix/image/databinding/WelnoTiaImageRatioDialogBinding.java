/*
 * Binds the ai_draw_image_ratio_dialog layout: a ConstraintLayout root with close and confirm
 * ImageViews, a RecyclerView for the ratio list, a title MaterialTextView and two plain Views.
 * inflate produces the tree and hands the root to bind, which performs six ID lookups in a fixed
 * sequence. The first failed lookup ends the sequence and its ID goes into the exception message.
 * If all six succeed, the constructor stores them alongside the root.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WelnoTiaImageRatioDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView okIcon;

  @NonNull
  public final RecyclerView ratioList;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Typed as plain View, so code using it can rely only on View methods; it is bound from v_line.
   */
  @NonNull
  public final View topLine;

  /**
   * Bound from v_line_bottom; like topLine it is not cast, so any view class in the layout is
   * accepted.
   */
  @NonNull
  public final View bottomLine;

  public WelnoTiaImageRatioDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivOk, @NonNull RecyclerView rvRatioList,
      @NonNull MaterialTextView tvTitle, @NonNull View vLine, @NonNull View vLineBottom) {
    this.rootView = rootView;
    this.closeIcon = ivClose;
    this.okIcon = ivOk;
    this.ratioList = rvRatioList;
    this.titleText = tvTitle;
    this.topLine = vLine;
    this.bottomLine = vLineBottom;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelnoTiaImageRatioDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelnoTiaImageRatioDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(res.R.layout.ai_draw_image_ratio_dialog, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws from this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelnoTiaImageRatioDialogBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      id = res.R.id.iv_close;
      // Each lookup sets id first, so the failure path below always reports the view whose lookup
      // returned null.
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = res.R.id.iv_ok;
      ImageView ivOk = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }

      id = res.R.id.rv_ratio_list;
      RecyclerView rvRatioList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRatioList == null) {
        break missingId;
      }

      id = res.R.id.tv_title;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = res.R.id.v_line;
      // No cast is applied to the two line views, so these lookups can fail only by returning
      // null, never by ClassCastException.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = res.R.id.v_line_bottom;
      View vLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (vLineBottom == null) {
        break missingId;
      }

      // ivClose and ivOk share a type, as do vLine and vLineBottom, so the arguments must follow
      // constructor order or the fields would be swapped without any error.
      return new WelnoTiaImageRatioDialogBinding((ConstraintLayout) rootView, ivClose, ivOk,
          rvRatioList, tvTitle, vLine, vLineBottom);
    }
    // For example, if the first four views exist but v_line does not, id is v_line when the block
    // breaks, and v_line_bottom is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
