/*
 * Binds the item_tattoo_home_main_container layout to a ConstraintLayout root plus an icon, an
 * action image and a title text. inflate creates the tree and hands it to bind. bind resolves the
 * children in order and builds the binding, or throws with the name of the first absent id.
 */
package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landarix.phomemo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Has the same shape as ItemWelteNoFunctionBinding, but it looks up container_icon,
 * action_image and title_text. A layout built for one binding fails bind in the other.
 */
public final class ItemWelteNoMainContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageView actionImage;

  @NonNull
  public final AppCompatTextView titleText;

  public ItemWelteNoMainContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatImageView actionImage,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.actionImage = actionImage;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelteNoMainContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelteNoMainContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only through the addView below, and only when attachToParent is true.
    // Otherwise the caller owns attaching the returned root.
    View root = inflater.inflate(R.layout.item_tattoo_home_main_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelteNoMainContainerBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order container_icon, action_image, title_text. id is updated before
    // each one, so a break leaves it on the view that failed and the later lookups are skipped.
    missingId: {
      id = R.id.container_icon;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.action_image;
      AppCompatImageView actionImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException. A child of the
      // wrong type fails in the same way at its own cast, not with the missing-view error.
      return new ItemWelteNoMainContainerBinding((ConstraintLayout) rootView, iconImage,
          actionImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
