/*
 * Wraps one greeting card cell: a ConstraintLayout root and a single ShapeableImageView. bind
 * looks up greeting_card_image directly, without the labeled block the larger bindings use, and
 * throws a NullPointerException with the id's resource name when that view is absent.
 */
package com.landarix.selvolia.databinding;

import app.selvolia.config.EventIds;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class GreetingCardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView imageView;

  public GreetingCardItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ShapeableImageView imageView) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GreetingCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreetingCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout parameters; the explicit addView below is
    // what attaches the root, and it needs a non-null parent.
    View root = inflater.inflate(EventIds.layout.greeting_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreetingCardItemBinding bind(@NonNull View rootView) {
    int id = EventIds.id.greeting_card_image;
    ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
    if (imageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only after the image lookup succeeded; the root cast requires the inflated layout to
    // start with a ConstraintLayout.
    return new GreetingCardItemBinding((ConstraintLayout) rootView, imageView);
  }
}
