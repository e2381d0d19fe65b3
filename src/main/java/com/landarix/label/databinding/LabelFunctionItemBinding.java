/*
 * Binds the function item layout, whose root is a single MaterialTextView, so bind needs no id
 * lookups and has no child that can be absent.
 */
package com.landarix.label.databinding;

import app.label.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class LabelFunctionItemBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView rootView;

  /**
   * Refers to the same object as rootView, because the text view is the root.
   */
  @NonNull
  public final MaterialTextView functionText;

  public LabelFunctionItemBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView functionText) {
    this.rootView = rootView;
    this.functionText = functionText;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelFunctionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelFunctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.labelFunctionItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelFunctionItemBinding bind(@NonNull View rootView) {
    // bind does no lookup that would otherwise fail on null, so this check is what rejects a null
    // argument; the annotation alone does not.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type fails this cast with ClassCastException.
    MaterialTextView functionText = (MaterialTextView) rootView;

    return new LabelFunctionItemBinding((MaterialTextView) rootView, functionText);
  }
}
