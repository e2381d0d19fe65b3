/*
 * Gives typed access to the views of the wide-image print-complete dialog: its animation,
 * continue-printing button, close icon and back-home text. Both inflate overloads create the tree
 * from wide_image_print_complete_dialog and hand it to bind, which requires five children by ID
 * before constructing. Bind can also wrap a view inflated elsewhere. The first child not found
 * aborts binding with an exception carrying its resource name.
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

public final class WideImagePrintCompleteDialogBinding implements ViewBinding {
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

  /**
   * Only stores the given views; presence is checked in bind, not here.
   */
  public WideImagePrintCompleteDialogBinding(@NonNull RelativeLayout rootView,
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
  public static WideImagePrintCompleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WideImagePrintCompleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. With attachToParent true the root is added to
    // parent by hand, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.wide_image_print_complete_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WideImagePrintCompleteDialogBinding bind(@NonNull View rootView) {
    // Every required view must be present; the first missing ID is reported.
    int id;
    // The five lookups run in order and the first null jumps past the return with id on that view.
    // If tv_back_home and tv_print_finish are both absent, only tv_back_home is reported.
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

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new WideImagePrintCompleteDialogBinding((RelativeLayout) rootView, animCenter,
          btnContinuePrinting, iconClose, tvBackHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
