package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import res.R;

import m.N_2;
import m.P_2;

/**
 * AI加载对话框布局绑定类
 */
public final class AiLoadingDialogBinding implements ViewBinding {

  @N_2
  public final ConstraintLayout root;

  @N_2
  public final LottieAnimationView loadingAnimation;

  @N_2
  public final ConstraintLayout container;

  /**
   * Holds the root and two child views of ai_loading_dialog. The fields are final and set only in
   * this constructor.
   */
  public AiLoadingDialogBinding(
      @N_2 ConstraintLayout rootView,
      @N_2 LottieAnimationView loadingAnimation,
      @N_2 ConstraintLayout container) {
    this.root = rootView;
    this.loadingAnimation = loadingAnimation;
    this.container = container;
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
  public static AiLoadingDialogBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static AiLoadingDialogBinding inflate(
      @N_2 LayoutInflater inflater, @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params. The
    // view is added below only when asked. If attachToParent is true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.ai_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static AiLoadingDialogBinding bind(@N_2 View rootView) {
    int id;
    // id keeps the last ID tried, so the exception names the first view, in lookup order, whose
    // lookup gave null.
    missingId: {
      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new AiLoadingDialogBinding((ConstraintLayout) rootView, loadingAnimation, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
