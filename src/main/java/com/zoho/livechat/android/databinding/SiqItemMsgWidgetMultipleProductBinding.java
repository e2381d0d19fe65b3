package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.ResourceIds;

import m.N_2;
import m.P_2;

/**
 * @noinspection ALL
 */
public final class SiqItemMsgWidgetMultipleProductBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final View dividerView;

  @N_2
  public final ConstraintLayout productContainer;

  @N_2
  public final ConstraintLayout productListLayout;

  public SiqItemMsgWidgetMultipleProductBinding(@N_2 ConstraintLayout rootView,
      @N_2 View dividerView, @N_2 ConstraintLayout productContainer,
      @N_2 ConstraintLayout productListLayout) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.productContainer = productContainer;
    this.productListLayout = productListLayout;
  }

  @Override
  @N_2
  public View getRoot() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @N_2
  public static SiqItemMsgWidgetMultipleProductBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static SiqItemMsgWidgetMultipleProductBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.itemMsgWidgetMultipleProduct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static SiqItemMsgWidgetMultipleProductBinding bind(@N_2 View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // productContainer is the root itself, not a child lookup; a non-ConstraintLayout root
      // throws ClassCastException, not the missing-view error.
      ConstraintLayout productContainer = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.productListLayout;
      ConstraintLayout productListLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (productListLayout == null) {
        break missingId;
      }

      // rootView and productContainer are always the same object.
      return new SiqItemMsgWidgetMultipleProductBinding((ConstraintLayout) rootView, dividerView,
          productContainer, productListLayout);
    }
    // Names the id of whichever lookup came back null, divider first, then productListLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
