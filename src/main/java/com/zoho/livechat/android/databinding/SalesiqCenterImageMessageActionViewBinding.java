/*
 * Binds the centered image message action layout, giving typed access to a progress view, an image
 * view and the RelativeLayout that holds them. The ConstraintLayout root is exposed both as
 * rootView and as rootLayout, which are the same object. The inflate overloads load the layout and
 * pass the result to bind. bind checks the three children in a fixed order and throws on the first
 * one it cannot find.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.customviews.CircularProgressView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SalesiqCenterImageMessageActionViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final CircularProgressView progressView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The parameter order follows the lookup order in bind (progress view, image, container), not
   * the field order, so any direct caller must pass the views in this order.
   */
  public SalesiqCenterImageMessageActionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressView progressView, @NonNull ImageView imageView,
      @NonNull RelativeLayout imageContainer, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageContainer = imageContainer;
    this.progressView = progressView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SalesiqCenterImageMessageActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesiqCenterImageMessageActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root get layout params suited to
    // that parent; attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.salesiq_center_image_message_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesiqCenterImageMessageActionViewBinding bind(@NonNull View rootView) {
    int id;
    // Each check sets id before searching, so a break always reports the current ID. For example,
    // if both the progress view and the image view were absent, only the progress view's ID is
    // named, because the first failure ends the lookups.
    missingId: {
      id = R.id.center_image_progress_view;
      CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.center_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.center_image_container;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      // This cast only runs once all three children were found, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new SalesiqCenterImageMessageActionViewBinding((ConstraintLayout) rootView, progressView,
          imageView, imageContainer, rootLayout);
    }
    // The thrown NullPointerException carries the resource name, not the raw integer, of the first
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
