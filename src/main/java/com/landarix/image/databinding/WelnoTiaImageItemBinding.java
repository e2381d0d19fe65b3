/*
 * Binds the ai_draw_image_item layout: a FrameLayout root holding a CardView, an inner
 * FrameLayout, an ImageView and a MaterialTextView. Inflation creates the tree, optionally adds it
 * to a parent, and passes the root to bind. bind resolves cv_image, fl_image, iv_image and
 * tv_image_more in turn. A binding is built only when all four exist; otherwise the first missing
 * ID is reported in a NullPointerException.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WelnoTiaImageItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView imageCard;

  /**
   * Looked up separately by fl_image, so it is not the root even though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialTextView moreText;

  public WelnoTiaImageItemBinding(@NonNull FrameLayout rootView, @NonNull CardView cvImage,
      @NonNull FrameLayout flImage, @NonNull ImageView ivImage,
      @NonNull MaterialTextView tvImageMore) {
    this.rootView = rootView;
    this.imageCard = cvImage;
    this.imageContainer = flImage;
    this.imageView = ivImage;
    this.moreText = tvImageMore;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelnoTiaImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelnoTiaImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that attachment stays under the attachToParent flag below.
    View root = inflater.inflate(res.R.layout.ai_draw_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelnoTiaImageItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      id = res.R.id.cv_image;
      CardView cvImage = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = res.R.id.fl_image;
      // findChildViewById returns a plain View and does no type check, so a type mismatch in the
      // layout shows up as ClassCastException at this cast.
      FrameLayout flImage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = res.R.id.iv_image;
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = res.R.id.tv_image_more;
      MaterialTextView tvImageMore = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvImageMore == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout throws ClassCastException here instead of
      // reaching the missing-view message.
      return new WelnoTiaImageItemBinding((FrameLayout) rootView, cvImage, flImage, ivImage,
          tvImageMore);
    }
    // For example, with cv_image and fl_image present but iv_image absent, the break leaves id at
    // iv_image, so that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
