/*
 * Binds the intellij_matting_dialog layout, which holds a LottieAnimationView and a
 * ConstraintLayout stored as cancelButton. inflate builds the tree and delegates to bind. bind
 * finds both views under the root in a fixed order and throws, naming the first absent id, before
 * any binding is constructed.
 */
package com.landarix.image.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config4.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class IntellijMattingDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animLoading;

  @NonNull
  public final ConstraintLayout cancelButton;

  /**
   * The btn_cancel view arrives as btnCancel and is stored as cancelButton. No checks are made
   * here.
   */
  public IntellijMattingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animLoading, @NonNull ConstraintLayout btnCancel) {
    this.rootView = rootView;
    this.animLoading = animLoading;
    this.cancelButton = btnCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntellijMattingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntellijMattingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the dialog root itself. If attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(AppResources.Layout.intellij_matting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntellijMattingDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // The loading animation is checked before the cancel button. If both are absent, only
    // anim_loading is named in the error.
    missingId: {
      id = AppResources.Id.anim_loading;
      LottieAnimationView animLoading = ViewBindings.findChildViewById(rootView, id);
      if (animLoading == null) {
        break missingId;
      }

      id = AppResources.Id.btn_cancel;
      ConstraintLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new IntellijMattingDialogBinding((ConstraintLayout) rootView, animLoading, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
