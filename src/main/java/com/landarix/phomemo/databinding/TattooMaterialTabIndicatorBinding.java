/*
 * Wraps a tattoo_material_tab_indicator layout that has no child views to look up, so the binding
 * holds only its root. inflate builds the view and hands it to bind, whose single check rejects a
 * null root. The root is never cast, so it may be any View type.
 */
package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.phomemo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TattooMaterialTabIndicatorBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public TattooMaterialTabIndicatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TattooMaterialTabIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TattooMaterialTabIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tattoo_material_tab_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TattooMaterialTabIndicatorBinding bind(@NonNull View rootView) {
    // This check runs even though the parameter is annotated non-null, because that annotation is
    // not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TattooMaterialTabIndicatorBinding(rootView);
  }
}
