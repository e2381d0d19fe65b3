package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.base2.MessageResources;

import m.N_2;
import m.P_2;

/**
 * Typed handles to the views of the themeManageBarInclude layout, each set once by the
 * constructor.
 */
public final class ThemeManageBarIncludeBinding implements ViewBinding{


	@N_2
	public final ConstraintLayout container;

	@N_2
	public final MaterialButton actionButton;

	@N_2
	public final ConstraintLayout root;

	@N_2
	public final CheckBox selectBox;

	public ThemeManageBarIncludeBinding(
	  @N_2 final ConstraintLayout root,
	  @N_2 final MaterialButton actionButton,
	  @N_2 final CheckBox selectBox,
	  @N_2 final ConstraintLayout container)
	{
		this.root = root;
		this.actionButton = actionButton;
		this.selectBox = selectBox;
		this.container = container;
	}

@N_2
public static ThemeManageBarIncludeBinding bind(@N_2 View view) {
  // Holds the id being resolved, so a missing view can be reported by its name
  int id = MessageResources.IdRes.editTime;
  // The action button is found under the editTime id, so field and id names differ.
  final MaterialButton actionButtonField = (MaterialButton) ViewBindings.findChildViewById(view, id);
  if (actionButtonField != null) {
    id = MessageResources.IdRes.selectBox;
    final CheckBox selectBoxField = (CheckBox) ViewBindings.findChildViewById(view, id);
    if (selectBoxField != null) {
      // The root view fills both root and container, so the two fields always refer to the same
      // ConstraintLayout.
      return new ThemeManageBarIncludeBinding((ConstraintLayout) view, actionButtonField, selectBoxField, (ConstraintLayout) view);
    }
  }
  // If the id has no resource name, getResourceName throws Resources.NotFoundException instead of
  // this exception.
  String resourceName = view.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
}

@N_2
public static ThemeManageBarIncludeBinding inflate(@N_2 LayoutInflater inflater, @P_2 ViewGroup parent, boolean attachToParent) {
  final View root = inflater.inflate(MessageResources.LayoutRes.themeManageBarInclude, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@N_2
public static ThemeManageBarIncludeBinding inflate(@N_2 LayoutInflater inflater) {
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
