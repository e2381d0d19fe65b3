package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base2.MessageResources;

import m.N_2;
import m.P_2;

/**
 * The toastTextCorner20 layout is a single TextView, so root is the only view held.
 */
public final class ToastTextCorner20Binding implements ViewBinding{


	@N_2
	public final TextView root;

	public ToastTextCorner20Binding(@N_2 final TextView root) {
		this.root = root;
	}

@N_2
public static ToastTextCorner20Binding bind(@N_2 View view) {
  // Casting null succeeds in Java, so without this check a binding with a null root would be
  // built.
  if (view == null) {
    throw new NullPointerException("rootView");
  }
  return new ToastTextCorner20Binding((TextView) view);
}

@N_2
public static ToastTextCorner20Binding inflate(@N_2 LayoutInflater inflater, @P_2 ViewGroup parent, boolean attachToParent) {
  final View root = inflater.inflate(MessageResources.LayoutRes.toastTextCorner20, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@N_2
public static ToastTextCorner20Binding inflate(@N_2 LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@N_2
public View C() {
  return root;
}

@N_2
public TextView getRoot() {
  return root;
}

}
