package com.landarix.document.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

import m.N_2;
import m.P_2;

import document.R;

/**
 * The doc_source_item layout is a single MaterialTextView, so labelView and rootView are one and
 * the same view.
 */
public final class DocSourceItemBinding implements ViewBinding {
  @N_2
  public final MaterialTextView rootView;

  @N_2
  public final MaterialTextView labelView;

  public DocSourceItemBinding(@N_2 MaterialTextView rootView,
      @N_2 MaterialTextView labelView) {
    this.rootView = rootView;
    this.labelView = labelView;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public MaterialTextView getRoot() {
    return rootView;
  }

  @N_2
  public static DocSourceItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static DocSourceItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.doc_source_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static DocSourceItemBinding bind(@N_2 View rootView) {
    // A null root fails before the cast, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout root becomes another view type, this cast throws ClassCastException.
    MaterialTextView labelView = (MaterialTextView) rootView;

    return new DocSourceItemBinding((MaterialTextView) rootView, labelView);
  }
}
