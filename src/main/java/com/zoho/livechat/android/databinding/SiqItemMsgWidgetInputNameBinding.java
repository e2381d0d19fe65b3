/*
 * Holds typed references to the views of an inflated layout with a ConstraintLayout root: a
 * separator, two icons, an EditText, two TextViews, a LinearLayout and a RelativeLayout. Both
 * inflate methods end in bind, which looks up each child by id in a fixed order and throws on the
 * first one absent; the constructor stores what bind found. Field names are generic, so the lookup
 * in bind shows which id each field comes from.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemMsgWidgetInputNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View separatorView;

  /**
   * iconView is read from widgetIcon and iconView2 from nameWidgetIcon; likewise textView comes
   * from inputWidgetText and textView2 from nameWidgetText.
   */
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final EditText nameField;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView iconView2;

  /**
   * rootAlias is the root itself, cast in bind, not a child view.
   */
  @NonNull
  public final ConstraintLayout rootAlias;

  @NonNull
  public final TextView textView2;

  /**
   * Two ImageViews, two TextViews and two ConstraintLayouts share types, so bind must pass its
   * locals in exactly this order; a swap still compiles.
   */
  public SiqItemMsgWidgetInputNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull View separatorView, @NonNull ImageView iconView, @NonNull TextView textView,
      @NonNull EditText nameField, @NonNull LinearLayout containerLayout,
      @NonNull RelativeLayout relativeLayout, @NonNull ImageView iconView2,
      @NonNull ConstraintLayout rootAlias, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.separatorView = separatorView;
    this.iconView = iconView;
    this.textView = textView;
    this.nameField = nameField;
    this.containerLayout = containerLayout;
    this.relativeLayout = relativeLayout;
    this.iconView2 = iconView2;
    this.rootAlias = rootAlias;
    this.textView2 = textView2;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment; the caller must add the returned root to a hierarchy.
   */
  @NonNull
  public static SiqItemMsgWidgetInputNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetInputNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching it, so LayoutParams come from parent while bind
    // receives the layout root; attachToParent true requires a non-null parent for addView.
    View view = inflater.inflate(com.zoho.livechat.android.ResourceIds.LayoutIds.siqItemMsgWidgetInputName, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static SiqItemMsgWidgetInputNameBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early reports the id of the first view that was not found.
    missingId: {
      // Order: separator, icon, text, field, container, relative layout, second icon, the root
      // cast, then nameWidgetText.
      id = com.zoho.livechat.android.ResourceIds.ViewIds.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.widgetIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.inputWidgetText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.nameInputField;
      EditText nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.nameInputContainer;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.inputWidgetRelativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.nameWidgetIcon;
      ImageView iconView2 = ViewBindings.findChildViewById(rootView, id);
      if (iconView2 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before
      // nameWidgetText is checked.
      ConstraintLayout rootAlias = (ConstraintLayout) rootView;
      id = com.zoho.livechat.android.ResourceIds.ViewIds.nameWidgetText;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only after all 8 lookups succeed; rootView and rootAlias are the same object.
      return new SiqItemMsgWidgetInputNameBinding((ConstraintLayout) rootView, separatorView,
          iconView, textView, nameField, containerLayout, relativeLayout, iconView2, rootAlias,
          textView2);
    }
    // For example, if everything through nameInputField is found but nameInputContainer is not, id
    // holds nameInputContainer and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
