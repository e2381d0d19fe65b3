/*
 * Wraps the inflated guide_page_item layout, giving typed access to a Lottie animation view, a
 * rounded guide image and a style-name text. It also exposes a load-failure container, an error
 * icon and an error message. Both inflate overloads route through bind, which resolves six child
 * IDs in a fixed order and constructs the binding only when every one is found. A missing child
 * stops binding at that point and raises a NullPointerException naming its resource, so no
 * instance exists with a null field.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import res.R;

public final class GuidePageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Lottie view found by the anim_guide ID.
   */
  @NonNull
  public final LottieAnimationView animGuide;

  /**
   * Found by cl_load_fail. Each of ivError and tvError is looked up from the root by its own ID,
   * so bind does not check whether they sit inside this container.
   */
  @NonNull
  public final ConstraintLayout clLoadFail;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final RoundedImageView ivGuide;

  @NonNull
  public final MaterialTextView tvError;

  @NonNull
  public final AppCompatTextView tvStyleName;

  public GuidePageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animGuide, @NonNull ConstraintLayout clLoadFail,
      @NonNull ImageView ivError, @NonNull RoundedImageView ivGuide,
      @NonNull MaterialTextView tvError, @NonNull AppCompatTextView tvStyleName) {
    this.rootView = rootView;
    this.animGuide = animGuide;
    this.clLoadFail = clLoadFail;
    this.ivError = ivError;
    this.ivGuide = ivGuide;
    this.tvError = tvError;
    this.tvStyleName = tvStyleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; only the addView below does, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.guide_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePageItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order anim_guide, cl_load_fail, iv_error, iv_guide, tv_error,
    // tv_style_name. For example, with only iv_guide and tv_error missing, the error names
    // iv_guide, because the break happens at the first failure.
    missingId: {
      id = R.id.anim_guide;
      LottieAnimationView animGuide = ViewBindings.findChildViewById(rootView, id);
      if (animGuide == null) {
        break missingId;
      }

      id = R.id.cl_load_fail;
      ConstraintLayout clLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (clLoadFail == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      RoundedImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.tv_error;
      MaterialTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_style_name;
      AppCompatTextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      // All six lookups have succeeded when this runs; the root cast still throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new GuidePageItemBinding((ConstraintLayout) rootView, animGuide, clLoadFail, ivError,
          ivGuide, tvError, tvStyleName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
