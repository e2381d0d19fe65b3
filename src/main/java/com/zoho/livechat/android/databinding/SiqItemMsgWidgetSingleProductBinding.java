/*
 * Holds typed references to the fourteen views of a single product message widget layout,
 * including a pager indicator, two RecyclerViews, an overlay and an action area. inflate inflates
 * the layout and passes its root to bind. bind checks twelve children by id in a fixed order and
 * throws a NullPointerException naming the first missing one. footerLayout is the root itself
 * rather than a child, so it refers to the same ConstraintLayout as rootView.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.commons.PagerScrollingIndicator;
import com.zoho.livechat.android.ResourceIds;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @noinspection ALL
 */
public final class SiqItemMsgWidgetSingleProductBinding implements ViewBinding {
  /**
   * Same object as footerLayout; getRoot and getRootView both return it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Resolved through the divider id; the productDivider id fills dividerView instead.
   */
  @NonNull
  public final View headerView;

  /**
   * Resolved through the productDivider id.
   */
  @NonNull
  public final View dividerView;

  /**
   * Custom PagerScrollingIndicator view; bind casts the view with the pagerIndicator id to this
   * type.
   */
  @NonNull
  public final PagerScrollingIndicator pagerIndicator;

  @NonNull
  public final LinearLayout dotsContainer;

  @NonNull
  public final RecyclerView productRecycler;

  /**
   * A child found by the productContainer id, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout productContainer;

  /**
   * Second RecyclerView, found by the imageRecycler id; it is not the same view as
   * productRecycler.
   */
  @NonNull
  public final RecyclerView imageRecycler;

  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final TextView actionText;

  /**
   * Same object as rootView, assigned without a lookup.
   */
  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final View bottomView;

  /**
   * Parameter order matches field order; bind passes the root twice, as rootView and as
   * footerLayout.
   */
  public SiqItemMsgWidgetSingleProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull View headerView, @NonNull View dividerView,
      @NonNull PagerScrollingIndicator pagerIndicator, @NonNull LinearLayout dotsContainer,
      @NonNull RecyclerView productRecycler, @NonNull ConstraintLayout productContainer,
      @NonNull RecyclerView imageRecycler, @NonNull FrameLayout overlayLayout,
      @NonNull LinearLayout actionsContainer, @NonNull ConstraintLayout buttonContainer,
      @NonNull TextView actionText, @NonNull ConstraintLayout footerLayout,
      @NonNull View bottomView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.dividerView = dividerView;
    this.pagerIndicator = pagerIndicator;
    this.dotsContainer = dotsContainer;
    this.productRecycler = productRecycler;
    this.productContainer = productContainer;
    this.imageRecycler = imageRecycler;
    this.overlayLayout = overlayLayout;
    this.actionsContainer = actionsContainer;
    this.buttonContainer = buttonContainer;
    this.actionText = actionText;
    this.footerLayout = footerLayout;
    this.bottomView = bottomView;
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
  public static SiqItemMsgWidgetSingleProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetSingleProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here and applied by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.itemMsgWidgetSingleProduct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup must succeed and every cast must match its view's type, and rootView must be a
   * ConstraintLayout. Otherwise the call throws a NullPointerException for a missing view or a
   * ClassCastException for a wrong type.
   */
  @NonNull
  public static SiqItemMsgWidgetSingleProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The divider id feeds headerView, not dividerView; swapping the two ids would swap which
      // field each view lands in.
      id = ResourceIds.ViewIds.divider;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.productDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.pagerIndicator;
      PagerScrollingIndicator pagerIndicator = (PagerScrollingIndicator) ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.dotsContainer;
      LinearLayout dotsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dotsContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.productRecycler;
      RecyclerView productRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (productRecycler == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.productContainer;
      ConstraintLayout productContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (productContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.imageRecycler;
      RecyclerView imageRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (imageRecycler == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.overlayLayout;
      FrameLayout overlayLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.actionsContainer;
      LinearLayout actionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.buttonContainer;
      ConstraintLayout buttonContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.actionText;
      TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Needs no id, so it cannot fail, and the following bottomView lookup overwrites id.
      ConstraintLayout footerLayout = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      return new SiqItemMsgWidgetSingleProductBinding((ConstraintLayout) rootView, headerView,
          dividerView, pagerIndicator, dotsContainer, productRecycler, productContainer,
          imageRecycler, overlayLayout, actionsContainer, buttonContainer, actionText,
          footerLayout, bottomView);
    }
    // For example, if the imageRecycler lookup returns null, the six earlier checks have passed
    // and the imageRecycler id's resource name is shown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
