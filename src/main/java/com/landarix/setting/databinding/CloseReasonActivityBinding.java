/*
 * Binds the close_reason_activity layout: a Lottie loading animation, a submit button, the
 * RecyclerView of reasons, a toolbar and a title text under a ConstraintLayout root. inflate
 * produces the view tree and passes its root to bind, which finds every child by ID and fails fast
 * on the first missing one. The constructor then keeps those views in final fields that screen
 * code reads directly.
 */
package com.landarix.setting.databinding;

import res.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CloseReasonActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final RecyclerView reasonList;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView titleText;

  public CloseReasonActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView loadingAnimation, @NonNull MaterialButton submitButton,
      @NonNull RecyclerView reasonList, @NonNull ThemeToolbar toolbar,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
    this.submitButton = submitButton;
    this.reasonList = reasonList;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseReasonActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself, so its return value is the layout root. The
   * optional addView afterwards needs a non-null parent.
   */
  @NonNull
  public static CloseReasonActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.close_reason_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseReasonActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run in declared order: loadingAnimation, the submit button, reasonList, toolbar,
    // then the title text. The first null ends the block with id set to that lookup's ID.
    missingId: {
      id = ResourceIds.id.loadingAnimation;
      LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // submitButton is looked up under ResourceIds.id.editNoteFont.
      id = ResourceIds.id.editNoteFont;
      MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ResourceIds.id.reasonList;
      RecyclerView reasonList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (reasonList == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // titleText is bound to the view with ResourceIds.id.footerText, so the layout must give its
      // title view that ID.
      id = ResourceIds.id.footerText;
      MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; otherwise the cast throws ClassCastException.
      return new CloseReasonActivityBinding((ConstraintLayout) rootView, loadingAnimation,
          submitButton, reasonList, toolbar, titleText);
    }
    // The thrown message carries the resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
