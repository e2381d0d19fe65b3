/*
 * Binds the department form row layout to typed view references. The RelativeLayout root contains
 * an image, a title, a frame, label, value and hint texts, and an inner content layout. inflate
 * builds the layout and delegates to bind. bind checks the seven children by id in a fixed order
 * and either builds the holder or throws with the name of the first missing id, so no partially
 * filled holder is ever returned.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemFormDeptBinding implements ViewBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Refers to the same RelativeLayout as rootLayout; bind hands the root view in for both.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView titleView;

  /**
   * Parameter order differs from field declaration order; since four parameters are TextViews, a
   * swapped argument would still compile but bind the wrong view.
   */
  public SiqItemFormDeptBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView imageView,
      @NonNull TextView titleView, @NonNull FrameLayout frameLayout, @NonNull TextView labelView,
      @NonNull TextView valueView, @NonNull TextView hintView,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout containerLayout) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.titleView = titleView;
    this.frameLayout = frameLayout;
    this.labelView = labelView;
    this.valueView = valueView;
    this.hintView = hintView;
    this.contentLayout = contentLayout;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static SiqItemFormDeptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemFormDeptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the row itself rather than the parent;
    // parent, if given, only supplies layout params, and attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(com.zoho.livechat.android.ResourceIds.LayoutIds.siq_item_form_dept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemFormDeptBinding bind(@NonNull View rootView) {
    // Jumps to the error below with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookup order is image, title, frame, label, value, hint, content; if, say, both the label
      // and the hint were absent, only the label id appears in the error.
      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_dept_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_dept_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_dept_frame;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_dept_label;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_dept_value;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_dept_hint;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_dept_content;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast only once all seven children are present, so a wrong root type surfaces
      // as ClassCastException only when no child is missing.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      return new SiqItemFormDeptBinding((RelativeLayout) rootView, imageView, titleView, frameLayout,
          labelView, valueView, hintView, contentLayout, containerLayout);
    }
    // getResourceName turns the numeric id left from the failed lookup into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
