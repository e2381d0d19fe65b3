/*
 * Wraps the themeManageBarInclude layout: a ConstraintLayout root with a MaterialButton and a
 * CheckBox below it. bind looks up the button, then the check box, and throws naming whichever is
 * missing first. The inflate overloads create the layout and then call bind.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ThemeManageBarIncludeBinding implements ViewBinding{


	/**
	 * Holds the same object as root, because bind passes the one cast view for both.
	 */
	@NonNull
	public final ConstraintLayout container;

	@NonNull
	public final MaterialButton actionButton;

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final CheckBox selectBox;

	public ThemeManageBarIncludeBinding(
	  @NonNull final ConstraintLayout root,
	  @NonNull final MaterialButton actionButton,
	  @NonNull final CheckBox selectBox,
	  @NonNull final ConstraintLayout container)
	{
		this.root = root;
		this.actionButton = actionButton;
		this.selectBox = selectBox;
		this.container = container;
	}

/**
 * The action button is found under the editTime id and the check box under selectBox. The root
 * must be a ConstraintLayout, or the casts in the return fail.
 */
@NonNull
public static ThemeManageBarIncludeBinding bind(@NonNull View view) {
  // Holds the id being resolved, so a missing view can be reported by its name
  int id = MessageResources.IdRes.editTime;
  final MaterialButton actionButtonField = (MaterialButton) ViewBindings.findChildViewById(view, id);
  if (actionButtonField != null) {
    id = MessageResources.IdRes.selectBox;
    final CheckBox selectBoxField = (CheckBox) ViewBindings.findChildViewById(view, id);
    if (selectBoxField != null) {
      return new ThemeManageBarIncludeBinding((ConstraintLayout) view, actionButtonField, selectBoxField, (ConstraintLayout) view);
    }
  }
  // id is left at the lookup that failed. For example, when no button is found the message names
  // editTime, because selectBox is never tried.
  String resourceName = view.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
}

@NonNull
public static ThemeManageBarIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflated detached and added by hand below. A true attachToParent therefore needs a non-null
  // parent, and the root stays attached even if bind throws.
  final View root = inflater.inflate(MessageResources.LayoutRes.themeManageBarInclude, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ThemeManageBarIncludeBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public ConstraintLayout getRoot() {
  return root;
}

}
