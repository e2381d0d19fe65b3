/*
 * Holds typed references to the views of an inflated layout with a ConstraintLayout root: a
 * separator, an icon, an EditText, two TextViews, a LinearLayout and a RelativeLayout. Both
 * inflate methods end in bind, which looks up each child by id in a fixed order and throws on the
 * first one absent; the constructor stores the results unchanged.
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

public final class SiqItemMsgWidgetInputEmailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View separatorView;

  /**
   * iconView is read from widgetIcon and textView from inputWidgetText, ids the name binding looks
   * up too; textView2 is read from emailWidgetText and emailField from emailInputField.
   */
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ConstraintLayout rootAlias;

  @NonNull
  public final TextView textView2;

  /**
   * Two TextViews and two ConstraintLayouts share types here, so bind must pass its locals in
   * exactly this order; a swap still compiles.
   */
  public SiqItemMsgWidgetInputEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View separatorView, @NonNull ImageView iconView, @NonNull EditText emailField,
      @NonNull LinearLayout containerLayout, @NonNull TextView textView,
      @NonNull RelativeLayout relativeLayout, @NonNull ConstraintLayout rootAlias,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.separatorView = separatorView;
    this.iconView = iconView;
    this.emailField = emailField;
    this.containerLayout = containerLayout;
    this.textView = textView;
    this.relativeLayout = relativeLayout;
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

  @NonNull
  public static SiqItemMsgWidgetInputEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetInputEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching it, so LayoutParams come from parent while bind
    // receives the layout root; attachToParent true requires a non-null parent.
    View view = inflater.inflate(com.zoho.livechat.android.ResourceIds.LayoutIds.siqItemMsgWidgetInputEmail, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static SiqItemMsgWidgetInputEmailBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early reports the id of the first view that was not found.
    missingId: {
      // Order: separator, icon, field, container, the two input ids, the root cast, then
      // emailWidgetText.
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

      id = com.zoho.livechat.android.ResourceIds.ViewIds.emailInputField;
      EditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.emailInputContainer;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.inputWidgetText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.inputWidgetRelativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before
      // emailWidgetText is checked, so a missing emailWidgetText is not reported in that case.
      ConstraintLayout rootAlias = (ConstraintLayout) rootView;
      id = com.zoho.livechat.android.ResourceIds.ViewIds.emailWidgetText;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only after all 7 lookups succeed; rootView and rootAlias are the same object.
      return new SiqItemMsgWidgetInputEmailBinding((ConstraintLayout) rootView, separatorView,
          iconView, emailField, containerLayout, textView, relativeLayout, rootAlias, textView2);
    }
    // For example, if every view is found except emailInputContainer, id still holds that id and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
