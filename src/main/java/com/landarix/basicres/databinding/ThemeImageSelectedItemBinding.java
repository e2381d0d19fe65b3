/*
 * Wraps the themeImageSelectedItem layout: a ConstraintLayout root with a ShapeableImageView and
 * an ImageView below it. bind finds both children and hands them, with the root, to the
 * constructor. The inflate overloads create the layout and then call bind. The lookups run in a
 * fixed order and stop at the first missing view, and that view's resource name goes into the
 * thrown exception.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.base2.MessageResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ThemeImageSelectedItemBinding implements ViewBinding{


	@NonNull
	public final ShapeableImageView image;

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final ImageView selectedImage;

	public ThemeImageSelectedItemBinding(
	  @NonNull final ConstraintLayout root,
	  @NonNull final ShapeableImageView image,
	  @NonNull final ImageView selectedImage)
	{
		this.root = root;
		this.image = image;
		this.selectedImage = selectedImage;
	}

/**
 * The passed view must be the ConstraintLayout root. A view of another type fails with
 * ClassCastException, but only after both children have been found.
 */
@NonNull
public static ThemeImageSelectedItemBinding bind(@NonNull View view) {
  // Holds the id being resolved, so a missing view can be reported by its name
  int id = MessageResources.IdRes.selvoLiaCollagePrint;
  // The image view is found under the selvoLiaCollagePrint id, so the field and id names differ.
  final ShapeableImageView imageField = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
  if (imageField != null) {
    id = MessageResources.IdRes.selectedImage;
    final ImageView selectedImageField = (ImageView) ViewBindings.findChildViewById(view, id);
    if (selectedImageField != null) {
      return new ThemeImageSelectedItemBinding((ConstraintLayout) view, imageField, selectedImageField);
    }
  }
  // Reached only when a lookup returned null. id still holds that lookup's id, so if image is
  // found but selectedImage is missing, the message names selectedImage.
  String resourceName = view.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
}

@NonNull
public static ThemeImageSelectedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing parent with false lets the inflater give the root layout params from parent without
  // adding it to parent. Adding is done by hand below.
  final View root = inflater.inflate(MessageResources.LayoutRes.themeImageSelectedItem, parent, false);
  // A true flag needs a non-null parent. The root is added before bind runs, so it stays attached
  // even if bind then throws.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ThemeImageSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public ConstraintLayout getRoot() {
  return root;
}

}
