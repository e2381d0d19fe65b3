/*
 * Wraps the inflated default_page_no_image layout: a LinearLayout root with one required
 * MaterialButton. Inflation and binding follow one path, since both inflate overloads hand the new
 * view to bind. bind looks up btn_add_image and either constructs the binding or throws.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import res.R;

public final class DefaultPageNoImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddImage;

  public DefaultPageNoImageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAddImage) {
    this.rootView = rootView;
    this.btnAddImage = btnAddImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultPageNoImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the returned root is standalone and must be
    // added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultPageNoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.default_page_no_image, parent, false);
    // Attaching after inflation, instead of through the inflater, keeps the returned value the
    // layout root rather than the parent. A null parent with attachToParent true fails here with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultPageNoImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add_image;
      MaterialButton btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout, and throws
      // ClassCastException otherwise.
      return new DefaultPageNoImageBinding((LinearLayout) rootView, btnAddImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
