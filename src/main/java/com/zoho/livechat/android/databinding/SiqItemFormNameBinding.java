/*
 * Binds the name form row layout to typed view references: a RelativeLayout root holding a title,
 * a frame, label and hint texts, an EditText and a linear layout. inflate builds the layout and
 * hands its root to bind. bind casts the root first, then resolves six children by id in a fixed
 * order. It either returns a holder with every field set or throws naming the first missing id.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemFormNameBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Same object as rootLayout; bind passes its single cast root for both.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView titleView;

  /**
   * After the two root-derived layouts, parameters run title, frame, label, hint, edit text,
   * layout; three are TextViews, so a misordered call still compiles but binds the wrong views.
   */
  public SiqItemFormNameBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout containerLayout, @NonNull TextView titleView,
      @NonNull FrameLayout frameLayout, @NonNull TextView labelView, @NonNull TextView hintView,
      @NonNull EditText editText, @NonNull LinearLayout linearLayout) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.frameLayout = frameLayout;
    this.editText = editText;
    this.linearLayout = linearLayout;
    this.labelView = labelView;
    this.hintView = hintView;
    this.titleView = titleView;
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
  public static SiqItemFormNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemFormNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the row, not the parent; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(com.zoho.livechat.android.ResourceIds.LayoutIds.siq_item_form_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemFormNameBinding bind(@NonNull View rootView) {
    // Jumps to the error below with the id of the first child view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before missing children are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;
      // If both the label and the hint were absent, only the label's id would be reported, since
      // lookups stop at the first null.
      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_name_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_name_frame;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_name_label;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_name_hint;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_name_edittext;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_name_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      return new SiqItemFormNameBinding(rootLayout, rootLayout, titleView, frameLayout, labelView,
          hintView, editText, linearLayout);
    }
    // id holds the last id tried, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
