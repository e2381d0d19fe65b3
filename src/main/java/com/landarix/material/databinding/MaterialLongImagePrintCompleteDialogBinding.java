/*
 * Binds the long-image print-complete dialog layout. inflate builds the view tree from the layout
 * resource and hands the root to bind. bind finds the animation, continue button, close icon and
 * back-home text by id and keeps them with the RelativeLayout root in final fields. If any
 * required view is absent, bind throws a NullPointerException naming it.
 */
package com.landarix.material.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.phomemo.R;

import androidx.viewbinding.ViewBinding;

public final class MaterialLongImagePrintCompleteDialogBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final LottieAnimationView animCenter;

  public final MaterialButton btnContinuePrinting;

  public final ImageView iconClose;

  public final MaterialTextView tvBackHome;

  public MaterialLongImagePrintCompleteDialogBinding(RelativeLayout rootView,
      LottieAnimationView animCenter, MaterialButton btnContinuePrinting,
      ImageView iconClose, MaterialTextView tvBackHome) {
    this.rootView = rootView;
    this.animCenter = animCenter;
    this.btnContinuePrinting = btnContinuePrinting;
    this.iconClose = iconClose;
    this.tvBackHome = tvBackHome;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static MaterialLongImagePrintCompleteDialogBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MaterialLongImagePrintCompleteDialogBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind sees the layout's own root. It is added to parent afterwards only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.material_long_image_print_complete_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MaterialLongImagePrintCompleteDialogBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order: anim_center, btn_continue_printing, icon_close, tv_back_home,
    // tv_print_finish. If both icon_close and tv_back_home are absent, the message names only
    // icon_close, because id still holds that value when the block is left.
    missingId: {
      id = R.id.anim_center;
      LottieAnimationView animCenter =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animCenter == null) {
        break missingId;
      }

      id = R.id.btn_continue_printing;
      MaterialButton btnContinuePrinting =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnContinuePrinting == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.tv_back_home;
      MaterialTextView tvBackHome = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBackHome == null) {
        break missingId;
      }

      // Checked like the other views, so a layout without tv_print_finish also makes bind throw.
      id = R.id.tv_print_finish;
      MaterialTextView tvPrintFinish =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrintFinish == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast fails with ClassCastException.
      return new MaterialLongImagePrintCompleteDialogBinding((RelativeLayout) rootView, animCenter,
          btnContinuePrinting, iconClose, tvBackHome);
    }
    // getResourceName converts the integer id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
