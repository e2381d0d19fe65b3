/*
 * Binds the layout AppResources.Layout2.ai_tattoo_guide_dialog, exposing its root
 * ConstraintLayout, a LottieAnimationView, a ShapeTextView and a MaterialTextView. inflate
 * produces the tree, and bind resolves the three children by id in order. The binding is
 * constructed only after all three were found.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.hjq.shape.view.ShapeTextView;

public final class AiTattooGuideDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final ShapeTextView tvOk;

  @NonNull
  public final MaterialTextView tvTitle;

  public AiTattooGuideDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animView, @NonNull ShapeTextView tvOk,
      @NonNull MaterialTextView tvTitle) {
    this.root = rootView;
    this.animView = animView;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AiTattooGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiTattooGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root stays detached during inflation so the layout's own root comes back for bind. The
    // parent, when given, only shapes the root's layout params, and a true attachToParent requires
    // it.
    View root = inflater.inflate(AppResources.Layout2.ai_tattoo_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiTattooGuideDialogBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. If animView and tvOk are found but tvTitle is not, the
    // throw reports the resource name of AppResources.Id.tvTitle and no binding is created.
    int id;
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
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
