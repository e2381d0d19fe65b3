/*
 * Binds the material_search_hot_top_item layout, whose root is itself a MaterialTextView, so no
 * children are looked up. inflate builds that view and passes it to bind, which rejects null and
 * stores the root in both fields.
 */
package com.landarix.material.databinding;

import material2.AppResources;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MaterialSearchHotTopItemBinding implements ViewBinding {

  @NonNull
  public final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView rootCopy;

  public MaterialSearchHotTopItemBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView rootCopy) {
    this.rootView = rootView;
    this.rootCopy = rootCopy;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialSearchHotTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialSearchHotTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the text view itself, which bind needs for its
    // cast.
    View root = inflater.inflate(AppResources.layout.material_search_hot_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialSearchHotTopItemBinding bind(@NonNull View rootView) {
    // Needed because no lookup runs here: casting null succeeds, so a null root would otherwise
    // reach the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootCopy and rootView refer to the same object.
    MaterialTextView rootCopy = (MaterialTextView) rootView;

    // A root of another class has already thrown ClassCastException at the cast above.
    return new MaterialSearchHotTopItemBinding((MaterialTextView) rootView, rootCopy);
  }
}
