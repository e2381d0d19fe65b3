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

import m.N_2;
import m.P_2;

/**
 * @noinspection ALL
 */
public final class SiqItemMsgWidgetLocationBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final View dividerView;

  @N_2
  public final LinearLayout locationContainer;

  @N_2
  public final ImageView mapImage;

  @N_2
  public final TextView addressText;

  @N_2
  public final ImageView iconImage;

  @N_2
  public final ConstraintLayout mapContainer;

  @N_2
  public final ConstraintLayout footerLayout;

  public SiqItemMsgWidgetLocationBinding(@N_2 ConstraintLayout rootView,
      @N_2 View dividerView, @N_2 LinearLayout locationContainer,
      @N_2 ImageView mapImage, @N_2 TextView addressText, @N_2 ImageView iconImage,
      @N_2 ConstraintLayout mapContainer, @N_2 ConstraintLayout footerLayout) {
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
  @N_2
  public View getRoot() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @N_2
  public static SiqItemMsgWidgetLocationBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static SiqItemMsgWidgetLocationBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params; attaching is done
    // once below, and only when asked.
    View root = inflater.inflate(ResourceIds.LayoutIds.itemMsgWidgetLocation, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static SiqItemMsgWidgetLocationBinding bind(@N_2 View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.headerContainer;
      // locationContainer is bound from the headerContainer id, so the layout must keep that id on
      // a LinearLayout.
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
      // addressText is bound from the titleText id.
      TextView addressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // mapContainer is the root itself, so it gets no lookup or null check; a root that is not a
      // ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout mapContainer = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.locationFooter;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      return new SiqItemMsgWidgetLocationBinding((ConstraintLayout) rootView, dividerView,
          locationContainer, mapImage, addressText, iconImage, mapContainer, footerLayout);
    }
    // id still holds the failed lookup's id, so the message names that view, for example the
    // divider when it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
