/*
 * Binds the ai_miti_guided_shoot_item layout, a ConstraintLayout root holding an image, a linear
 * container and a text view, to final typed fields. inflate produces the root and passes it to
 * bind, which resolves the children in declaration order and throws at the first id it cannot
 * find.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AiMitiGuidedShootItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIconView;

  @NonNull
  public final LinearLayout fusionImageLayout;

  @NonNull
  public final AppCompatTextView generateImageText;

  public AiMitiGuidedShootItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addIconView, @NonNull LinearLayout fusionImageLayout,
      @NonNull AppCompatTextView generateImageText) {
    this.rootView = rootView;
    this.addIconView = addIconView;
    this.fusionImageLayout = fusionImageLayout;
    this.generateImageText = generateImageText;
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
  public static AiMitiGuidedShootItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiMitiGuidedShootItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from the parent;
    // attaching happens below only when asked, and then parent must not be null.
    View root = inflater.inflate(AppResources.Layout2.ai_miti_guided_shoot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiMitiGuidedShootItemBinding bind(@NonNull View rootView) {
    int id;
    // Left with the id of the first required view that is not found.
    missingId: {
      id = AppResources.Id.ivAddIcon;
      ImageView addIconView = ViewBindings.findChildViewById(rootView, id);
      if (addIconView == null) {
        break missingId;
      }

      id = AppResources.Id.llFusionImage;
      LinearLayout fusionImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (fusionImageLayout == null) {
        break missingId;
      }

      // tvGenerateImage also appears in other layouts bound in this package; each binding searches
      // only inside its own root, so the views it returns belong to separate trees.
      id = AppResources.Id.tvGenerateImage;
      AppCompatTextView generateImageText = ViewBindings.findChildViewById(rootView, id);
      if (generateImageText == null) {
        break missingId;
      }

      // The root cast runs only here, after all three views were found, and throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new AiMitiGuidedShootItemBinding((ConstraintLayout) rootView, addIconView,
          fusionImageLayout, generateImageText);
    }
    // id still holds the failed lookup; for a missing llFusionImage, the message ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public android.view.View getRoot() {
    return getRootView();
  }
}
