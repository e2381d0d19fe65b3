/*
 * Binds the phone form row layout to typed view references: a RelativeLayout root with a title, a
 * frame, label and hint texts, an EditText and a linear layout. inflate creates the layout and
 * hands its root to bind. bind casts the root, then finds six children by id in a set order. It
 * returns a holder only when every child exists; otherwise it throws with the first missing id's
 * name.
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

public final class SiqItemFormPhoneBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Identical to rootLayout; bind supplies the same cast root for both parameters.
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
   * Parameters after the two layouts go title, frame, label, hint, edit text, layout; with three
   * TextView parameters, a swapped pair still compiles but points fields at the wrong views.
   */
  public SiqItemFormPhoneBinding(@NonNull RelativeLayout rootLayout,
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
  public static SiqItemFormPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemFormPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row's own root; when attachToParent is true
    // the row is added to parent afterwards, which then must not be null.
    View root = inflater.inflate(com.zoho.livechat.android.ResourceIds.LayoutIds.siq_item_form_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemFormPhoneBinding bind(@NonNull View rootView) {
    // Jumps to the error below with the id of the first child view that is missing.
    int id;
    missingId: {
      // Casting first means a non-RelativeLayout root throws ClassCastException before any child
      // lookup runs.
      RelativeLayout rootLayout = (RelativeLayout) rootView;
      // Order is title, frame, label, hint, edit text, layout; when several are missing, only the
      // earliest in this order is named in the error.
      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_phone_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_phone_frame;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_phone_label;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_phone_hint;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_phone_edittext;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_phone_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      return new SiqItemFormPhoneBinding(rootLayout, rootLayout, titleView, frameLayout, labelView,
          hintView, editText, linearLayout);
    }
    // The message uses the full resource name of id, which still holds the value from the lookup
    // that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
