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
 * The toastResult layout is a single MaterialTextView, so root is the only view held.
 */
public final class ToastResultBinding implements ViewBinding{


	@N_2
	public final MaterialTextView root;

	public ToastResultBinding(@N_2 final MaterialTextView root) {
		this.root = root;
	}

@N_2
public static ToastResultBinding bind(@N_2 View view) {
  // No child lookups happen, so a null view is the only failure besides a wrong root type at the
  // cast.
  if (view == null) {
    throw new NullPointerException("rootView");
  }
  return new ToastResultBinding((MaterialTextView) view);
}

@N_2
public static ToastResultBinding inflate(@N_2 LayoutInflater inflater, @P_2 ViewGroup parent, boolean attachToParent) {
  final View root = inflater.inflate(MessageResources.LayoutRes.toastResult, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@N_2
public static ToastResultBinding inflate(@N_2 LayoutInflater inflater) {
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
