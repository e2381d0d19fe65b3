/*
 * Wraps the toastText layout, whose single view is a TextView root. bind has no children to find,
 * so it only rejects null and casts. The inflate overloads create the layout and pass it to bind.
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

public final class ToastTextBinding implements ViewBinding{


	@NonNull
	public final TextView root;

	public ToastTextBinding(@NonNull final TextView root) {
		this.root = root;
	}

/**
 * A null view throws NullPointerException with the message rootView. A root that is not a TextView
 * throws ClassCastException.
 */
@NonNull
public static ToastTextBinding bind(@NonNull View view) {
  if (view == null) {
    throw new NullPointerException("rootView");
  }
  return new ToastTextBinding((TextView) view);
}

@NonNull
public static ToastTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // Created detached. A true attachToParent adds it to parent, which must then be non-null.
  final View root = inflater.inflate(MessageResources.LayoutRes.toastText, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ToastTextBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public TextView getRoot() {
  return root;
}

}
