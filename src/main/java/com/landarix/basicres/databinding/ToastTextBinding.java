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
 * The toastText layout is a single TextView, so root is the only view held.
 */
public final class ToastTextBinding implements ViewBinding{


	@N_2
	public final TextView root;

	public ToastTextBinding(@N_2 final TextView root) {
		this.root = root;
	}

@N_2
public static ToastTextBinding bind(@N_2 View view) {
  if (view == null) {
    throw new NullPointerException("rootView");
  }
  // Any TextView subclass passes this cast; other root types throw ClassCastException.
  return new ToastTextBinding((TextView) view);
}

@N_2
public static ToastTextBinding inflate(@N_2 LayoutInflater inflater, @P_2 ViewGroup parent, boolean attachToParent) {
  // attachToParent true with a null parent throws at addView.
  final View root = inflater.inflate(MessageResources.LayoutRes.toastText, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@N_2
public static ToastTextBinding inflate(@N_2 LayoutInflater inflater) {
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
