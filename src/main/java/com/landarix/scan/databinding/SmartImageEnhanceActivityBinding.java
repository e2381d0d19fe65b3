/*
 * Gives typed access to the views of the smart_image_enhance_activity layout: a fragment
 * container, two image views and a toolbar. Both inflate methods inflate the layout and hand the
 * root to bind. bind checks four ids in a fixed order and constructs the binding only when every
 * one resolves to a child view. Otherwise it throws with the resource name of the first missing
 * id.
 */
package com.landarix.scan.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.landarix.basicres.view.widget.GestureImageView;
import com.landarix.basicres.view.widget.toolbar.PrintToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class SmartImageEnhanceActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from the id fcv, not from an id matching this field's name, so searching the layout for
   * the field name will not find it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView ivLookOriginImage;

  @NonNull
  public final GestureImageView ivTargetImage;

  @NonNull
  public final PrintToolbar toolbar;

  /**
   * Assigns the four children and the root without validation. bind supplies references that are
   * already known to be non-null.
   */
  public SmartImageEnhanceActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ImageView ivLookOriginImage,
      @NonNull GestureImageView ivTargetImage, @NonNull PrintToolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivLookOriginImage = ivLookOriginImage;
    this.ivTargetImage = ivTargetImage;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, which produces a detached root without container layout params.
   */
  @NonNull
  public static SmartImageEnhanceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartImageEnhanceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives parent-appropriate layout params, while the
    // addView below controls attachment.
    View root = inflater.inflate(R.layout.smart_image_enhance_activity, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartImageEnhanceActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id naming that view. For example, if
    // iv_target_image is missing, the exception message ends with the resource name of
    // R.id.iv_target_image.
    missingId: {
      id = R.id.fcv;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_look_origin_image;
      ImageView ivLookOriginImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLookOriginImage == null) {
        break missingId;
      }

      id = R.id.iv_target_image;
      GestureImageView ivTargetImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      PrintToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is of another type fails here
      // with ClassCastException.
      return new SmartImageEnhanceActivityBinding((ConstraintLayout) rootView, fragmentContainer,
          ivLookOriginImage, ivTargetImage, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
