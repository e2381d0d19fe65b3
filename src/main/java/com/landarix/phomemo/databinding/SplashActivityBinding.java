/*
 * Binds the splash_activity layout: a FrameLayout root holding a Lottie animation view, a
 * FrameLayout, an AdvertisementView and three text views. inflate builds the tree and calls bind,
 * which finds the six children by id in constructor order. It stops at the first missing child
 * with an exception naming it. The resulting final fields all refer into that single tree.
 */
package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.talmevia.bizuikit.splash.advertisement.view.AdvertisementView;
import com.landarix.phomemo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  public final AdvertisementView advertisementView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * textView1 to textView3 map to the ids splash_text_view_1 to splash_text_view_3. Renaming
   * either side without the other breaks the lookup in bind.
   */
  @NonNull
  public final MaterialTextView textView1;

  @NonNull
  public final MaterialTextView textView2;

  @NonNull
  public final MaterialTextView textView3;

  /**
   * Parameter order is root, animation view, frame layout, advertisement view, then the three text
   * views. This matches bind's lookup order rather than the alphabetical field order.
   */
  public SplashActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull FrameLayout frameLayout,
      @NonNull AdvertisementView advertisementView, @NonNull MaterialTextView textView1,
      @NonNull MaterialTextView textView2, @NonNull MaterialTextView textView3) {
    this.rootLayout = rootView;
    this.animationView = animationView;
    this.frameLayout = frameLayout;
    this.advertisementView = advertisementView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; passing false leaves any attaching to the
    // addView below.
    View root = inflater.inflate(R.layout.splash_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    int id;
    // The first failing lookup breaks out with id still set to it. For example, a tree lacking
    // advertisement_view stops there after animation_view and frame_layout were found, and the
    // message names advertisement_view.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.advertisement_view;
      AdvertisementView advertisementView = (AdvertisementView) ViewBindings.findChildViewById(rootView, id);
      if (advertisementView == null) {
        break missingId;
      }

      id = R.id.splash_text_view_1;
      MaterialTextView textView1 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.splash_text_view_2;
      MaterialTextView textView2 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.splash_text_view_3;
      MaterialTextView textView3 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every child has been found.
      return new SplashActivityBinding((FrameLayout) rootView, animationView, frameLayout,
          advertisementView, textView1, textView2, textView3);
    }
    // Converts the numeric id into its resource name so the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
