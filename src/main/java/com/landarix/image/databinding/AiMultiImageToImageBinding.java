/*
 * Binds the ai_multi_image_to_image layout to typed fields: a toolbar, a style RecyclerView, an
 * add icon, a text view and the containers around them. inflate produces the root and passes it to
 * bind, which resolves children by id in order and throws naming the first one missing. The root
 * is exposed three ways: rootView, getRootLayout and parentContainer all hold the same
 * ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AiMultiImageToImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fusionImageContainer;

  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final ImageView addIconView;

  @NonNull
  public final LinearLayout fusionImageLayout;

  /**
   * bind takes the RecyclerView as found and sets no adapter or layout manager, so the caller must
   * supply both before it shows any items.
   */
  @NonNull
  public final RecyclerView styleListView;

  @NonNull
  public final ThemeToolbar themeToolbar;

  @NonNull
  public final AppCompatTextView generateImageText;

  /**
   * Assigns without checks; when built by bind, parentContainer and rootView are the same view.
   */
  public AiMultiImageToImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fusionImageContainer, @NonNull ConstraintLayout parentContainer,
      @NonNull ImageView addIconView, @NonNull LinearLayout fusionImageLayout,
      @NonNull RecyclerView styleListView, @NonNull ThemeToolbar themeToolbar,
      @NonNull AppCompatTextView generateImageText) {
    this.rootView = rootView;
    this.fusionImageContainer = fusionImageContainer;
    this.parentContainer = parentContainer;
    this.addIconView = addIconView;
    this.fusionImageLayout = fusionImageLayout;
    this.styleListView = styleListView;
    this.themeToolbar = themeToolbar;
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
  public static AiMultiImageToImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiMultiImageToImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is left to the branch below, which requires
    // parent to be non-null.
    View root = inflater.inflate(AppResources.Layout2.ai_multi_image_to_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiMultiImageToImageBinding bind(@NonNull View rootView) {
    int id;
    // Left with the id of the first required view that is not found.
    missingId: {
      // Lookups run in this order, so if several ids are missing, only the first of them here is
      // reported.
      id = AppResources.Id.clFusionImage;
      ConstraintLayout fusionImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (fusionImageContainer == null) {
        break missingId;
      }

      // The root layout doubles as the parent container.
      ConstraintLayout parentContainer = (ConstraintLayout) rootView;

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

      id = AppResources.Id.rvStyleList;
      RecyclerView styleListView = ViewBindings.findChildViewById(rootView, id);
      if (styleListView == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      ThemeToolbar themeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (themeToolbar == null) {
        break missingId;
      }

      id = AppResources.Id.tvGenerateImage;
      AppCompatTextView generateImageText = ViewBindings.findChildViewById(rootView, id);
      if (generateImageText == null) {
        break missingId;
      }

      return new AiMultiImageToImageBinding((ConstraintLayout) rootView, fusionImageContainer,
          parentContainer, addIconView, fusionImageLayout, styleListView, themeToolbar,
          generateImageText);
    }
    // For example, if rvStyleList is absent, the earlier lookups succeed, id keeps
    // AppResources.Id.rvStyleList, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Part of the ViewBinding contract; returns the same root as getRootView.
   */
  @Override
  public android.view.View getRoot() {
    return getRootView();
  }
}
