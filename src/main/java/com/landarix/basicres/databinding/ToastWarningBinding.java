package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

import app.base2.MessageResources;

import m.N_2;
import m.P_2;

/**
 * The toastWarning layout is a single MaterialTextView, so root is the only view held.
 */
public final class ToastWarningBinding implements ViewBinding{


	@N_2
	public final MaterialTextView root;

	public ToastWarningBinding(@N_2 final MaterialTextView root) {
		this.root = root;
	}

@N_2
public static ToastWarningBinding bind(@N_2 View view) {
  // Casting null succeeds in Java, so without this check a binding with a null root could be
  // returned.
  if (view == null) {
    throw new NullPointerException("rootView");
  }
  return new ToastWarningBinding((MaterialTextView) view);
}

@N_2
public static ToastWarningBinding inflate(@N_2 LayoutInflater inflater, @P_2 ViewGroup parent, boolean attachToParent) {
  final View root = inflater.inflate(MessageResources.LayoutRes.toastWarning, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@N_2
public static ToastWarningBinding inflate(@N_2 LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@N_2
public View C() {
  return root;
}

@N_2
public MaterialTextView getRoot() {
  return root;
}

}
