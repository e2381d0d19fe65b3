/*
 * Binds home_module_item, a ConstraintLayout holding a FrameLayout, two ImageViews, a Lottie
 * animation view and a text view. inflate creates the tree, optionally under a parent that
 * supplies layout params. bind then checks all five ids in order before building the binding or
 * throwing with the name of the first missing one.
 */
package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.phomemo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class HomeModuleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flModule;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Required just like ivIcon; bind fails if either of them is absent from the layout.
   */
  @NonNull
  public final LottieAnimationView ivIconLottie;

  @NonNull
  public final MaterialTextView tvModule;

  /**
   * Stores the references only. Presence and type checks happen in bind, not here.
   */
  public HomeModuleItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flModule,
      @NonNull ImageView ivBg, @NonNull ImageView ivIcon,
      @NonNull LottieAnimationView ivIconLottie, @NonNull MaterialTextView tvModule) {
    this.rootView = rootView;
    this.flModule = flModule;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.ivIconLottie = ivIconLottie;
    this.tvModule = tvModule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeModuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeModuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the ConstraintLayout itself. It is attached by hand only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.home_module_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeModuleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookup order is flModule, ivBg, ivIcon, ivIconLottie, tvModule. If ivIcon is missing, id
    // still holds ivIcon at the break, the message names it, and the last two are never searched.
    missingId: {
      id = R.id.flModule;
      FrameLayout flModule = ViewBindings.findChildViewById(rootView, id);
      if (flModule == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivIconLottie;
      LottieAnimationView ivIconLottie = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLottie == null) {
        break missingId;
      }

      id = R.id.tvModule;
      MaterialTextView tvModule = ViewBindings.findChildViewById(rootView, id);
      if (tvModule == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
      return new HomeModuleItemBinding((ConstraintLayout) rootView, flModule, ivBg, ivIcon,
          ivIconLottie, tvModule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
