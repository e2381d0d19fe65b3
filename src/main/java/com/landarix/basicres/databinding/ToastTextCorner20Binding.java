/*
 * Wraps the toastTextCorner20 layout, whose only view is a TextView root. bind finds no children;
 * it rejects null and casts the root. Both inflate overloads build the layout and then hand it to
 * bind.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base2.MessageResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ToastTextCorner20Binding implements ViewBinding{


	@NonNull
	public final TextView root;

	public ToastTextCorner20Binding(@NonNull final TextView root) {
		this.root = root;
	}

/**
 * A null view throws NullPointerException with the message rootView. A root that is not a TextView
 * fails the cast with ClassCastException.
 */
@NonNull
public static ToastTextCorner20Binding bind(@NonNull View view) {
  if (view == null) {
    throw new NullPointerException("rootView");
  }
  return new ToastTextCorner20Binding((TextView) view);
}

@NonNull
public static ToastTextCorner20Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // The root is added to parent before bind runs, and only when attachToParent is true, which
  // needs a non-null parent.
  final View root = inflater.inflate(MessageResources.LayoutRes.toastTextCorner20, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ToastTextCorner20Binding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public TextView getRoot() {
  return root;
}

}
