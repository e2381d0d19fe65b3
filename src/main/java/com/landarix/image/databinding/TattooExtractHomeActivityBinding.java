/*
 * Binds the tattoo_extract_home_activity layout: a guide animation, a toolbar and four text views
 * under a ConstraintLayout root. inflate builds the tree and forwards it to bind. bind looks up
 * each view by id in a fixed order, stops at the first one missing, and throws with that view's
 * resource name. The resulting object only holds these references, and getRoot supplies the root
 * for attaching to the screen.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TattooExtractHomeActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animGuideView;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView tvDesc;

  @NonNull
  public final MaterialTextView tvOk;

  @NonNull
  public final MaterialTextView tvTips;

  @NonNull
  public final MaterialTextView tvTitle;

  public TattooExtractHomeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animGuideView, @NonNull ThemeToolbar toolbar,
      @NonNull MaterialTextView tvDesc, @NonNull MaterialTextView tvOk,
      @NonNull MaterialTextView tvTips, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.animGuideView = animGuideView;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.tvOk = tvOk;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TattooExtractHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TattooExtractHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the root is added at most once, by the addView below.
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(AppResources.Layout.tattoo_extract_home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TattooExtractHomeActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id set to the absent view. All
    // six ids must resolve for bind to return.
    missingId: {
      id = AppResources.Id.anim_guide_view;
      LottieAnimationView animGuideView = ViewBindings.findChildViewById(rootView, id);
      if (animGuideView == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.tv_desc;
      MaterialTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = AppResources.Id.tv_ok;
      MaterialTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = AppResources.Id.tv_tips;
      MaterialTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = AppResources.Id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child was found. A root of
      // another type therefore throws ClassCastException instead of the missing-view error.
      return new TattooExtractHomeActivityBinding((ConstraintLayout) rootView, animGuideView,
          toolbar, tvDesc, tvOk, tvTips, tvTitle);
    }
    // Builds the message from the resource name of the failing id, so a layout lacking tv_tips
    // reports that entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
