/*
 * Binds a layout whose root view is itself the MaterialTextView, so there are no children to look
 * up and bind only checks and casts its argument.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class ConcentrationItemBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView rootView;

  /**
   * This field refers to the same object as rootView, so callers can reach the text through either
   * field.
   */
  @NonNull
  public final MaterialTextView concentrationText;

  public ConcentrationItemBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView concentrationText) {
    this.rootView = rootView;
    this.concentrationText = concentrationText;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConcentrationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConcentrationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.concentration_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConcentrationItemBinding bind(@NonNull View rootView) {
    // Without this check a null argument would pass both casts, since casting null does not throw,
    // and would yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialTextView concentrationText = (MaterialTextView) rootView;
    return new ConcentrationItemBinding((MaterialTextView) rootView, concentrationText);
  }
}
