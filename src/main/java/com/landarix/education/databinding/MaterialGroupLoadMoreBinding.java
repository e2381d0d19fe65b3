/*
 * Binds the material_group_load_more layout: a FrameLayout root with an inner FrameLayout
 * container, a LottieAnimationView, an ImageView and a TextView. inflate creates the tree and
 * passes it to bind, which finds the four children by ID in that order and throws on the first one
 * missing.
 */
package com.landarix.education.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.landarix.education.AnimResources;

public final class MaterialGroupLoadMoreBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final FrameLayout rootView;

  /**
   * A second FrameLayout, distinct from rootView, found under load_more_container.
   */
  @androidx.annotation.NonNull
  public final FrameLayout container;

  /**
   * Cast to LottieAnimationView in bind, so a different view type under loading_animation fails
   * with ClassCastException.
   */
  @androidx.annotation.NonNull
  public final LottieAnimationView loadingAnimation;

  @androidx.annotation.NonNull
  public final ImageView imageView;

  @androidx.annotation.NonNull
  public final TextView textView;

  public MaterialGroupLoadMoreBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull FrameLayout container, @androidx.annotation.NonNull LottieAnimationView loadingAnimation,
      @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull TextView textView) {
    this.rootView = rootView;
    this.container = container;
    this.loadingAnimation = loadingAnimation;
    this.imageView = imageView;
    this.textView = textView;
  }

  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static MaterialGroupLoadMoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MaterialGroupLoadMoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only; attaching is left to the check below.
    android.view.View root = inflater.inflate(AnimResources.Layout2.material_group_load_more, parent, false);
    // When attachToParent is true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static MaterialGroupLoadMoreBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Looks up each required child; the first missing one falls through to the error below.
    int id;
    missingId: {
      // Example: if load_more_container and loading_animation resolve but load_more_image does
      // not, id stays at load_more_image and the exception reports its resource name.
      id = AnimResources.Id.load_more_container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = AnimResources.Id.loading_animation;
      LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = AnimResources.Id.load_more_image;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AnimResources.Id.load_more_text;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout last, after all four children are found.
      return new MaterialGroupLoadMoreBinding((FrameLayout) rootView, container, loadingAnimation,
          imageView, textView);
    }
    // getResourceName turns the integer ID into its full resource name for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
