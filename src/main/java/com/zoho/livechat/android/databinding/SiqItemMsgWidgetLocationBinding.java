/*
 * Binds the views of an inflated location message widget layout to typed final fields so callers
 * skip repeated lookups. Either inflate builds the layout and passes its root to bind, or a caller
 * hands bind a root it already has. bind resolves each required child by id in a fixed order and
 * throws if one is absent. The root is stored twice, as rootView and as mapContainer, so both
 * fields name the same ConstraintLayout.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.ResourceIds;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @noinspection ALL
 */
public final class SiqItemMsgWidgetLocationBinding implements ViewBinding {
  /**
   * Same object as mapContainer; getRoot and getRootView both return it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  /**
   * Resolved through the headerContainer id, not an id named after this field.
   */
  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final ImageView mapImage;

  /**
   * Resolved through the titleText id.
   */
  @NonNull
  public final TextView addressText;

  @NonNull
  public final ImageView iconImage;

  /**
   * Not looked up by id: bind assigns the root view itself here.
   */
  @NonNull
  public final ConstraintLayout mapContainer;

  @NonNull
  public final ConstraintLayout footerLayout;

  public SiqItemMsgWidgetLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull LinearLayout locationContainer,
      @NonNull ImageView mapImage, @NonNull TextView addressText, @NonNull ImageView iconImage,
      @NonNull ConstraintLayout mapContainer, @NonNull ConstraintLayout footerLayout) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.locationContainer = locationContainer;
    this.mapImage = mapImage;
    this.addressText = addressText;
    this.iconImage = iconImage;
    this.mapContainer = mapContainer;
    this.footerLayout = footerLayout;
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

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static SiqItemMsgWidgetLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. The addView below does the attaching, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.itemMsgWidgetLocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout and every child must match its cast, or a
   * ClassCastException is thrown instead of the missing-view message. Lookups search the children
   * below rootView, not rootView itself.
   */
  @NonNull
  public static SiqItemMsgWidgetLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.headerContainer;
      LinearLayout locationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.mapImage;
      ImageView mapImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mapImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.titleText;
      TextView addressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Needs no id, so it cannot fail and leaves id unchanged.
      ConstraintLayout mapContainer = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.locationFooter;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      return new SiqItemMsgWidgetLocationBinding((ConstraintLayout) rootView, dividerView,
          locationContainer, mapImage, addressText, iconImage, mapContainer, footerLayout);
    }
    // Turns the numeric id left by the block into its resource name. For example, if the mapImage
    // lookup fails after the divider and header checks pass, the mapImage id's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
