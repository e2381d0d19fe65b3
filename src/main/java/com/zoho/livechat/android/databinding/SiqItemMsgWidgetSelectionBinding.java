/*
 * Maps the views of a selection message widget layout to typed fields: a header with title and
 * icon, a FlexboxLayout of options, and a subtitle. bind looks up six children by id in field
 * order and throws a NullPointerException naming the first one absent. inflate inflates the layout
 * and delegates to bind. contentContainer is not looked up; it is the root cast to
 * ConstraintLayout, so it and rootView are the same object.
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

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.livechat.android.ResourceIds;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @noinspection ALL
 */
public final class SiqItemMsgWidgetSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  /**
   * Flexbox container found by the optionsLayout id.
   */
  @NonNull
  public final FlexboxLayout optionsLayout;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView subtitleText;

  /**
   * Stores the references as given, with no checks; bind is the path that guarantees each one is
   * non-null.
   */
  public SiqItemMsgWidgetSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull LinearLayout headerContainer,
      @NonNull TextView titleText, @NonNull ImageView iconImage,
      @NonNull FlexboxLayout optionsLayout, @NonNull ConstraintLayout contentContainer,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.headerContainer = headerContainer;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.optionsLayout = optionsLayout;
    this.contentContainer = contentContainer;
    this.subtitleText = subtitleText;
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
   * Convenience overload: no parent and not attached.
   */
  @NonNull
  public static SiqItemMsgWidgetSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so a null parent is allowed only when attachToParent is
    // false.
    View root = inflater.inflate(ResourceIds.LayoutIds.itemMsgWidgetSelection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a ConstraintLayout, or a child whose type differs from its cast, ends in a
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static SiqItemMsgWidgetSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.headerContainer;
      LinearLayout headerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.optionsLayout;
      FlexboxLayout optionsLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      // Needs no id lookup, so it cannot fail and does not update id.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new SiqItemMsgWidgetSelectionBinding((ConstraintLayout) rootView, dividerView,
          headerContainer, titleText, iconImage, optionsLayout, contentContainer, subtitleText);
    }
    // If titleText is absent, the divider and header checks have already passed, so the titleText
    // id's resource name is the one shown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
