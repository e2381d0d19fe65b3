package com.landarix.image.databinding;

import app.config4.AppResources;
import m.N_2;
import m.P_2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.hjq.shape.view.ShapeTextView;

/**
 * Binding for ai_tattoo_guide_dialog: a Lottie animation, an OK text and a title under a
 * ConstraintLayout root.
 */
public final class AiTattooGuideDialogBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout root;

  @N_2
  public final LottieAnimationView animView;

  @N_2
  public final ShapeTextView tvOk;

  @N_2
  public final MaterialTextView tvTitle;

  public AiTattooGuideDialogBinding(@N_2 ConstraintLayout rootView,
      @N_2 LottieAnimationView animView, @N_2 ShapeTextView tvOk,
      @N_2 MaterialTextView tvTitle) {
    this.root = rootView;
    this.animView = animView;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @N_2
  public View C() {
    return root;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @N_2
  public static AiTattooGuideDialogBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static AiTattooGuideDialogBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(AppResources.Layout2.ai_tattoo_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static AiTattooGuideDialogBinding bind(@N_2 View rootView) {
    int id;
    // Checked in the order animView, tvOk, tvTitle. On the first null the block is left and id
    // names that view.
    missingId: {
      id = AppResources.Id.animView;
      LottieAnimationView animView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = AppResources.Id.tvOk;
      ShapeTextView tvOk = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = AppResources.Id.tvTitle;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AiTattooGuideDialogBinding((ConstraintLayout) rootView, animView, tvOk, tvTitle);
    }
    // Only reached via break, and the message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
