/*
 * Ties the web print-complete dialog layout to typed fields for its animation, continue-printing
 * button, close icon and back-home text. The inflate overloads create the view tree and pass it to
 * bind, which looks up every required child by ID before calling the constructor. Bind also works
 * on a view inflated elsewhere. If any lookup returns null, no object is built and a
 * NullPointerException reports the first missing ID.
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

public final class AiWebPrintCompleteDialogBinding implements ViewBinding {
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

  public AiWebPrintCompleteDialogBinding(@NonNull RelativeLayout rootView,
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
  public static AiWebPrintCompleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with default layout parameters; the caller must add it to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiWebPrintCompleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root from parent's layout parameters. Attaching
    // happens only below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ai_web_print_complete_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiWebPrintCompleteDialogBinding bind(@NonNull View rootView) {
    // Every required view must be present; the first missing ID is reported.
    int id;
    // Lookups run in a fixed order and the first null breaks here, leaving id on the failing view.
    // So with anim_center absent, the message names anim_center even if others are missing too.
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

      return new AiWebPrintCompleteDialogBinding((RelativeLayout) rootView, animCenter,
          btnContinuePrinting, iconClose, tvBackHome);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
