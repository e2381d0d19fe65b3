/*
 * Binds the ai_mutil_iti_style_item layout: a ConstraintLayout root holding a rounded image, two
 * text views and a plain View used as a mask. inflate hands the inflated root to bind, which
 * resolves the four children by id in order and throws naming the first one missing.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AiMutilItiStyleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView styleImageView;

  @NonNull
  public final MaterialTextView moreText;

  @NonNull
  public final MaterialTextView nameText;

  /**
   * Typed as a plain View, so bind accepts any view class under viewMask; without a cast, only the
   * methods common to every View are reachable.
   */
  @NonNull
  public final View maskView;

  public AiMutilItiStyleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView styleImageView, @NonNull MaterialTextView moreText,
      @NonNull MaterialTextView nameText, @NonNull View maskView) {
    this.rootView = rootView;
    this.styleImageView = styleImageView;
    this.moreText = moreText;
    this.nameText = nameText;
    this.maskView = maskView;
  }

  @NonNull
  public View getRootView() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static AiMutilItiStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiMutilItiStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the branch below attaches when asked and then needs
    // parent to be non-null.
    View root = inflater.inflate(AppResources.Layout2.ai_mutil_iti_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiMutilItiStyleItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can name the view that failed.
    int id;
    // Left with the id of the first required view that is not found.
    missingId: {
      id = AppResources.Id.ivStyleImage;
      RoundedImageView styleImageView = ViewBindings.findChildViewById(rootView, id);
      if (styleImageView == null) {
        break missingId;
      }

      id = AppResources.Id.tvMore;
      MaterialTextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = AppResources.Id.tvName;
      MaterialTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = AppResources.Id.viewMask;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      // Reached only when all four views are found; the root cast can still throw
      // ClassCastException.
      return new AiMutilItiStyleItemBinding((ConstraintLayout) rootView, styleImageView, moreText,
          nameText, maskView);
    }
    // With tvMore missing, the block exits before tvName and viewMask are tried, and the message
    // names tvMore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public android.view.View getRoot() {
    return getRootView();
  }
}
