/*
 * Gives typed access to the views of a phrases message widget layout: a divider, an icon, a nested
 * ConstraintLayout and a FlexboxLayout. inflate builds the layout from its resource and hands the
 * root to bind. bind resolves the four children in order and fails with a NullPointerException
 * naming the first missing id. phrasesContainer is assigned the root itself, so it equals
 * rootView.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.livechat.android.ResourceIds;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @noinspection ALL
 */
public final class SiqItemMsgWidgetPhrasesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView iconImage;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout phrasesContainer;

  @NonNull
  public final ConstraintLayout phrasesLayout;

  /**
   * A FlexboxLayout from the Flexbox library, found by the phrasesFlexbox id; the cast fails if
   * that id belongs to another view type.
   */
  @NonNull
  public final FlexboxLayout phrasesFlexLayout;

  public SiqItemMsgWidgetPhrasesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull ImageView iconImage,
      @NonNull ConstraintLayout phrasesContainer, @NonNull ConstraintLayout phrasesLayout,
      @NonNull FlexboxLayout phrasesFlexLayout) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.iconImage = iconImage;
    this.phrasesContainer = phrasesContainer;
    this.phrasesLayout = phrasesLayout;
    this.phrasesFlexLayout = phrasesFlexLayout;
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
  public static SiqItemMsgWidgetPhrasesBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetPhrasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand ends in the same tree as
    // attaching during inflation, but parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.itemMsgWidgetPhrases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMsgWidgetPhrasesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Cast of the root itself; throws ClassCastException if the inflated root is not a
      // ConstraintLayout.
      ConstraintLayout phrasesContainer = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.phrasesLayout;
      ConstraintLayout phrasesLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (phrasesLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.phrasesFlexbox;
      FlexboxLayout phrasesFlexLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (phrasesFlexLayout == null) {
        break missingId;
      }

      return new SiqItemMsgWidgetPhrasesBinding((ConstraintLayout) rootView, dividerView, iconImage,
          phrasesContainer, phrasesLayout, phrasesFlexLayout);
    }
    // getResourceName yields a package:type/name string, so the message shows, for example, the
    // phrasesLayout id's name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
