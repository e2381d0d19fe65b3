/*
 * Binds the ai_draw_guide_dialog layout: a ConstraintLayout root with a Lottie animation view and
 * two MaterialTextViews for title and confirm text. inflate creates the tree from the layout
 * resource, attaches it to a parent only on request, and then delegates to bind. bind resolves
 * anim_view, tv_ok and tv_title in that order and builds the binding only after all three are
 * found.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WelnoTiaGuideDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialTextView okText;

  @NonNull
  public final MaterialTextView titleText;

  public WelnoTiaGuideDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animView, @NonNull MaterialTextView tvOk,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.animationView = animView;
    this.okText = tvOk;
    this.titleText = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelnoTiaGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelnoTiaGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(res.R.layout.ai_draw_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelnoTiaGuideDialogBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      id = res.R.id.anim_view;
      // LottieAnimationView comes from the Lottie library; this cast holds only if the layout
      // declares that class for anim_view.
      LottieAnimationView animView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = res.R.id.tv_ok;
      MaterialTextView tvOk = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = res.R.id.tv_title;
      // tv_ok and tv_title are both MaterialTextView, so swapping their IDs in the layout would
      // still bind without error but point each field at the other view.
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WelnoTiaGuideDialogBinding((ConstraintLayout) rootView, animView, tvOk, tvTitle);
    }
    // Reached only through a break, when id holds the first of the three IDs that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
