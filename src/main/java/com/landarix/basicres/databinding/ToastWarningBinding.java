/*
 * Wraps the toastWarning layout, whose root is itself a MaterialTextView. bind searches no
 * children; it only checks for null and casts. The inflate overloads create the layout and pass
 * the root to bind.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

import app.base2.MessageResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ToastWarningBinding implements ViewBinding{


	@NonNull
	public final MaterialTextView root;

	public ToastWarningBinding(@NonNull final MaterialTextView root) {
		this.root = root;
	}

/**
 * A null view throws NullPointerException with the message rootView. A root of another type throws
 * ClassCastException at the cast.
 */
@NonNull
public static ToastWarningBinding bind(@NonNull View view) {
  if (view == null) {
    throw new NullPointerException("rootView");
  }
  return new ToastWarningBinding((MaterialTextView) view);
}

@NonNull
public static ToastWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflated detached and attached by hand next. A true attachToParent needs a non-null parent,
  // and the root stays attached even if bind throws.
  final View root = inflater.inflate(MessageResources.LayoutRes.toastWarning, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ToastWarningBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public MaterialTextView getRoot() {
  return root;
}

}
