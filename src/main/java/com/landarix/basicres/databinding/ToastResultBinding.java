/*
 * Wraps the toastResult layout, whose root is itself a MaterialTextView. bind therefore looks up
 * no children; it only checks for null and casts. The inflate overloads build the layout and call
 * bind.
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

public final class ToastResultBinding implements ViewBinding{


	@NonNull
	public final MaterialTextView root;

	public ToastResultBinding(@NonNull final MaterialTextView root) {
		this.root = root;
	}

/**
 * A null view throws NullPointerException with the message rootView. A root of another type throws
 * ClassCastException.
 */
@NonNull
public static ToastResultBinding bind(@NonNull View view) {
  if (view == null) {
    throw new NullPointerException("rootView");
  }
  return new ToastResultBinding((MaterialTextView) view);
}

@NonNull
public static ToastResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // Attaching, when asked, happens before bind and needs a non-null parent.
  final View root = inflater.inflate(MessageResources.LayoutRes.toastResult, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ToastResultBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public MaterialTextView getRoot() {
  return root;
}

}
