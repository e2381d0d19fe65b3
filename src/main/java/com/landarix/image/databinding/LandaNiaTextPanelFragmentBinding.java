/*
 * Binds the text panel's layout, whose root is a RelativeLayout. inflate loads the layout and
 * passes its root to bind, which looks up the fragment container, two image views, four radio
 * buttons, their radio group and a line view by id. Lookups run in a fixed order, and the first id
 * with no matching descendant ends the search with a NullPointerException naming it. Otherwise all
 * nine views go to the constructor, which stores them unchanged.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Fields are final and set only by the constructor, so an instance keeps the views of the tree it
 * was bound to.
 */
public final class LandaNiaTextPanelFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView fcvContainer;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadioButton rbBubble;

  @NonNull
  public final RadioButton rbKeyboard;

  @NonNull
  public final RadioButton rbStyle;

  @NonNull
  public final RadioButton rbTypeface;

  /**
   * Held apart from the radio buttons: bind finds each button by searching all descendants of
   * rootView, so a button is found whether or not it sits inside this group.
   */
  @NonNull
  public final RadioGroup rgTab;

  @NonNull
  public final View vLine;

  public LandaNiaTextPanelFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView fcvContainer, @NonNull ImageView ivAdd,
      @NonNull ImageView ivClose, @NonNull RadioButton rbBubble, @NonNull RadioButton rbKeyboard,
      @NonNull RadioButton rbStyle, @NonNull RadioButton rbTypeface, @NonNull RadioGroup rgTab,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.fcvContainer = fcvContainer;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.rbBubble = rbBubble;
    this.rbKeyboard = rbKeyboard;
    this.rbStyle = rbStyle;
    this.rbTypeface = rbTypeface;
    this.rgTab = rgTab;
    this.vLine = vLine;
  }

  /**
   * Returns the RelativeLayout root, narrowed from View so callers need no cast.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandaNiaTextPanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandaNiaTextPanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, is returned to bind. When
    // attachToParent is true, the root is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(AppResources. Layout2.tattoo_note_text_panel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandaNiaTextPanelFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so that after a break it names the missing view.
    int id;
    // Leaving this block early means the view with the current id is missing.
    missingId: {
      id = AppResources. Id.fcvContainer;
      FragmentContainerView fcvContainer = ViewBindings.findChildViewById(rootView, id);
      if (fcvContainer == null) {
        break missingId;
      }

      id = AppResources. Id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = AppResources. Id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources. Id.rbBubble;
      RadioButton rbBubble = ViewBindings.findChildViewById(rootView, id);
      if (rbBubble == null) {
        break missingId;
      }

      id = AppResources. Id.rbKeyboard;
      RadioButton rbKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (rbKeyboard == null) {
        break missingId;
      }

      id = AppResources. Id.rbStyle;
      RadioButton rbStyle = ViewBindings.findChildViewById(rootView, id);
      if (rbStyle == null) {
        break missingId;
      }

      id = AppResources. Id.rbTypeface;
      RadioButton rbTypeface = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeface == null) {
        break missingId;
      }

      id = AppResources. Id.rgTab;
      RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      id = AppResources. Id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only if all nine lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new LandaNiaTextPanelFragmentBinding((RelativeLayout) rootView, fcvContainer, ivAdd,
          ivClose, rbBubble, rbKeyboard, rbStyle, rbTypeface, rgTab, vLine);
    }
    // getResourceName turns the failing id into its resource name. For example, if only rbStyle is
    // missing, the first five lookups pass, id is left at rbStyle's id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
