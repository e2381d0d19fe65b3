package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.base2.MessageResources;

import m.N_2;
import m.P_2;

/**
 * Typed handle to the headerIcon view of the themeRefreshHeader layout, set once by the
 * constructor.
 */
public final class ThemeRefreshHeaderBinding implements ViewBinding{


	@N_2
	public final RelativeLayout root;

	@N_2
	public final ImageView iconImage;

	public ThemeRefreshHeaderBinding(@N_2 final RelativeLayout root, @N_2 final ImageView iconImage) {
		this.root = root;
		this.iconImage = iconImage;
	}

@N_2
public static ThemeRefreshHeaderBinding bind(@N_2 View view) {
  int id = MessageResources.IdRes.headerIcon;
  final ImageView iconImageField = (ImageView) ViewBindings.findChildViewById(view, id);
  // With one view to find, a single null check replaces the nested chain, and the message always
  // names headerIcon.
  if (iconImageField == null) {
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  // The cast throws ClassCastException unless the layout root is a RelativeLayout.
  return new ThemeRefreshHeaderBinding((RelativeLayout) view, iconImageField);
}

@N_2
public static ThemeRefreshHeaderBinding inflate(@N_2 LayoutInflater inflater, @P_2 ViewGroup parent, boolean attachToParent) {
  final View root = inflater.inflate(MessageResources.LayoutRes.themeRefreshHeader, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@N_2
public static ThemeRefreshHeaderBinding inflate(@N_2 LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@N_2
public View C() {
  return root;
}

@N_2
public RelativeLayout getRoot() {
  return root;
}

}
