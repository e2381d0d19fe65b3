/*
 * Binds a layout whose only required child is a FrameLayout, held beside the ConstraintLayout
 * root. inflate creates the tree and bind checks for that child.
 */
package com.landarix.payment.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.payment2.ParamsUtil;

public final class ProductItemEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout emptyLayout;

  public ProductItemEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout emptyLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView is the only attach path, and it requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(ParamsUtil.layout.S3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemEmptyBinding bind(@NonNull View rootView) {
    // With a single child, no labeled block is needed: one null check throws right away and names
    // this id's resource.
    int id = ParamsUtil.id.W2;
    FrameLayout emptyLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (emptyLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
    return new ProductItemEmptyBinding((ConstraintLayout) rootView, emptyLayout);
  }
}
