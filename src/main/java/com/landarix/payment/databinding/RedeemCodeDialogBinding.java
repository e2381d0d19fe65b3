/*
 * Collects the views of a dialog layout into final fields: a Lottie animation, a button, an image,
 * an editable text field and a title. inflate produces the tree and passes it to bind. bind
 * resolves the five children in order and constructs the binding only when all of them exist. The
 * first one not found is reported by resource name in a NullPointerException.
 */
package com.landarix.payment.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.payment2.ParamsUtil;

public final class RedeemCodeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView iconView;

  /**
   * A plain EditText rather than a Material text view, so the view under this id must be an
   * EditText or a subclass of it.
   */
  @NonNull
  public final EditText codeInput;

  @NonNull
  public final MaterialTextView titleText;

  public RedeemCodeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull MaterialButton button,
      @NonNull ImageView iconView, @NonNull EditText codeInput,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.button = button;
    this.iconView = iconView;
    this.codeInput = codeInput;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedeemCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still applies the parent's layout params. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(ParamsUtil.layout.X3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemCodeDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = ParamsUtil.id.K0;
      LottieAnimationView animationView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // This id constant also names a ConstraintLayout in another binding. Here it must resolve to
      // a MaterialButton inside this root, or the assignment throws ClassCastException.
      id = ParamsUtil.id.c2;
      MaterialButton button = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ParamsUtil.id.j8;
      ImageView iconView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ParamsUtil.id.Tc;
      EditText codeInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = ParamsUtil.id.Us;
      MaterialTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All five lookups succeeded; the root is cast to ConstraintLayout to match getRoot.
      return new RedeemCodeDialogBinding((ConstraintLayout) rootView, animationView, button,
          iconView, codeInput, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
