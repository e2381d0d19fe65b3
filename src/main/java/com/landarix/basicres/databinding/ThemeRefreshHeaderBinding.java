/*
 * Wraps the themeRefreshHeader layout, a RelativeLayout root with one ImageView found under the
 * headerIcon id. bind performs that single lookup and throws, naming the id, if the view is
 * absent. The inflate overloads build the layout and call bind.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.base2.MessageResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ThemeRefreshHeaderBinding implements ViewBinding{


	@NonNull
	public final RelativeLayout root;

	@NonNull
	public final ImageView iconImage;

	public ThemeRefreshHeaderBinding(@NonNull final RelativeLayout root, @NonNull final ImageView iconImage) {
		this.root = root;
		this.iconImage = iconImage;
	}

/**
 * With only one child to find, the failure is checked directly instead of through nested lookups.
 * The root must be a RelativeLayout for the final cast.
 */
@NonNull
public static ThemeRefreshHeaderBinding bind(@NonNull View view) {
  int id = MessageResources.IdRes.headerIcon;
  final ImageView iconImageField = (ImageView) ViewBindings.findChildViewById(view, id);
  if (iconImageField == null) {
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  return new ThemeRefreshHeaderBinding((RelativeLayout) view, iconImageField);
}

@NonNull
public static ThemeRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing parent with false lets the inflater apply parent's layout params. The root is added
  // below only when attachToParent is true, which then needs a non-null parent.
  final View root = inflater.inflate(MessageResources.LayoutRes.themeRefreshHeader, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ThemeRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public RelativeLayout getRoot() {
  return root;
}

}
