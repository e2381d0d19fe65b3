/*
 * Gives typed access to the views of the smart_loading_dialog layout: a Lottie animation view and
 * two text views inside a RelativeLayout root. The inflate methods create the tree and pass it to
 * bind. bind resolves the three children in order and returns a binding only when none is missing,
 * otherwise throwing with the missing id's resource name.
 */
package com.landarix.scan.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class SmartLoadingDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animLoadingView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvLoading;

  /**
   * Takes the references as given. bind is what guarantees that they are non-null.
   */
  public SmartLoadingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animLoadingView, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvLoading) {
    this.rootView = rootView;
    this.animLoadingView = animLoadingView;
    this.tvCancel = tvCancel;
    this.tvLoading = tvLoading;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without parent layout params, so attaching the root is left to the
   * caller.
   */
  @NonNull
  public static SmartLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with attachToRoot false yields matching layout params, and attachment
    // happens below only when asked for.
    View root = inflater.inflate(R.layout.smart_loading_dialog, parent, false);
    // A null parent combined with attachToParent true makes this addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartLoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id naming that view. For example, if tv_cancel is missing, the
    // exception ends with the resource name of R.id.tv_cancel.
    missingId: {
      id = R.id.anim_loading_view;
      LottieAnimationView animLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (animLoadingView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      AppCompatTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so any other root type throws ClassCastException here.
      return new SmartLoadingDialogBinding((RelativeLayout) rootView, animLoadingView, tvCancel,
          tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
