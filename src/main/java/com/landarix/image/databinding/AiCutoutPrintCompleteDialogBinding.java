/*
 * Binds the views of the cutout print-complete dialog layout to typed fields, so callers reach the
 * animation, continue button, close icon and back-home text without their own lookups. Either
 * inflate overload builds the view tree and hands it to bind, which finds each required child by
 * ID and then builds the object. Bind can also be called on a view inflated elsewhere. A missing
 * view stops construction with an exception naming its ID.
 */
package com.landarix.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.phomemo.R;

public final class AiCutoutPrintCompleteDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animCenter;

  @NonNull
  public final MaterialButton btnContinuePrinting;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final MaterialTextView tvBackHome;

  public AiCutoutPrintCompleteDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animCenter, @NonNull MaterialButton btnContinuePrinting,
      @NonNull ImageView iconClose, @NonNull MaterialTextView tvBackHome) {
    this.rootView = rootView;
    this.animCenter = animCenter;
    this.btnContinuePrinting = btnContinuePrinting;
    this.iconClose = iconClose;
    this.tvBackHome = tvBackHome;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiCutoutPrintCompleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiCutoutPrintCompleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true the root is added
    // by hand, so parent must then be non-null. A non-null parent with false only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.ai_cutout_print_complete_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiCutoutPrintCompleteDialogBinding bind(@NonNull View rootView) {
    // Every required view must be present; the first missing ID is reported.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view. For example, a
    // missing icon_close leaves id = R.id.icon_close for the message below.
    missingId: {
      id = R.id.anim_center;
      LottieAnimationView animCenter = ViewBindings.findChildViewById(rootView, id);
      if (animCenter == null) {
        break missingId;
      }

      id = R.id.btn_continue_printing;
      MaterialButton btnContinuePrinting = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuePrinting == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.tv_back_home;
      MaterialTextView tvBackHome = ViewBindings.findChildViewById(rootView, id);
      if (tvBackHome == null) {
        break missingId;
      }

      id = R.id.tv_print_finish;
      MaterialTextView tvPrintFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintFinish == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new AiCutoutPrintCompleteDialogBinding((RelativeLayout) rootView, animCenter,
          btnContinuePrinting, iconClose, tvBackHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
