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

import m.N_2;
import m.P_2;

/**
 * Typed handles to the views of the themeImageSelectedItem layout, each set once by the
 * constructor.
 */
public final class ThemeImageSelectedItemBinding implements ViewBinding{


	@N_2
	public final ShapeableImageView image;

	@N_2
	public final ConstraintLayout root;

	@N_2
	public final ImageView selectedImage;

	public ThemeImageSelectedItemBinding(
	  @N_2 final ConstraintLayout root,
	  @N_2 final ShapeableImageView image,
	  @N_2 final ImageView selectedImage)
	{
		this.root = root;
		this.image = image;
		this.selectedImage = selectedImage;
	}

@N_2
public static ThemeImageSelectedItemBinding bind(@N_2 View view) {
  // Holds the id being resolved, so a missing view can be reported by its name
  int id = MessageResources.IdRes.selvoLiaCollagePrint;
  // The image view is found under the selvoLiaCollagePrint id, so the field and id names differ.
  final ShapeableImageView imageField = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
  if (imageField != null) {
    id = MessageResources.IdRes.selectedImage;
    final ImageView selectedImageField = (ImageView) ViewBindings.findChildViewById(view, id);
    if (selectedImageField != null) {
      // The root cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new ThemeImageSelectedItemBinding((ConstraintLayout) view, imageField, selectedImageField);
    }
  }
  String resourceName = view.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
}

@N_2
public static ThemeImageSelectedItemBinding inflate(@N_2 LayoutInflater inflater, @P_2 ViewGroup parent, boolean attachToParent) {
  // Passing parent with attach false still applies its layout params; attachToParent true with a
  // null parent throws at addView.
  final View root = inflater.inflate(MessageResources.LayoutRes.themeImageSelectedItem, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@N_2
public static ThemeImageSelectedItemBinding inflate(@N_2 LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@N_2
public View C() {
  return root;
}

@N_2
public ConstraintLayout getRoot() {
  return root;
}

}
