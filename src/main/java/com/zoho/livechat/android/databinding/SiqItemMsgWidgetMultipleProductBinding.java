/*
 * Holds typed references to the views of a multiple product message widget layout. inflate creates
 * the layout and delegates to bind. bind looks up the divider and the product list by id and
 * throws with the resource name of the first one absent. productContainer is the root itself, so
 * it and rootView refer to one object.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.ResourceIds;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @noinspection ALL
 */
public final class SiqItemMsgWidgetMultipleProductBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  /**
   * Same object as rootView; bind assigns the root without a lookup.
   */
  @NonNull
  public final ConstraintLayout productContainer;

  /**
   * A child found by the productListLayout id somewhere below the root.
   */
  @NonNull
  public final ConstraintLayout productListLayout;

  public SiqItemMsgWidgetMultipleProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull ConstraintLayout productContainer,
      @NonNull ConstraintLayout productListLayout) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.productContainer = productContainer;
    this.productListLayout = productListLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static SiqItemMsgWidgetMultipleProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetMultipleProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens in the next step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.itemMsgWidgetMultipleProduct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView, or the child with the productListLayout id, is not a
   * ConstraintLayout.
   */
  @NonNull
  public static SiqItemMsgWidgetMultipleProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // No lookup here, so a missing view can only be reported for the divider id or the
      // productListLayout id.
      ConstraintLayout productContainer = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.productListLayout;
      ConstraintLayout productListLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (productListLayout == null) {
        break missingId;
      }

      return new SiqItemMsgWidgetMultipleProductBinding((ConstraintLayout) rootView, dividerView,
          productContainer, productListLayout);
    }
    // Builds the message from the resource name of whichever of the two ids was last assigned
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
