/*
 * Binds the message form row layout to typed view references: a RelativeLayout root with an
 * EditText, a title text and a linear layout. inflate builds the layout and passes its root to
 * bind. bind casts the root, looks up the three children by id, and returns a holder or throws
 * naming the first missing one.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemFormMsgBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Always the same object as rootLayout, since bind passes one cast reference for both.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView titleView;

  public SiqItemFormMsgBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout containerLayout, @NonNull EditText editText,
      @NonNull TextView titleView, @NonNull LinearLayout linearLayout) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.editText = editText;
    this.titleView = titleView;
    this.linearLayout = linearLayout;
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
  public static SiqItemFormMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemFormMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the row's root; with attachToParent true the parent
    // must be non-null.
    View root = inflater.inflate(com.zoho.livechat.android.ResourceIds.LayoutIds.siq_item_form_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemFormMsgBinding bind(@NonNull View rootView) {
    // Jumps to the error below with the id of the first child view that is missing.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException even if
      // children are also missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;
      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_msg_edittext;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_msg_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_msg_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // rootLayout fills both the root and the container slots.
      return new SiqItemFormMsgBinding(rootLayout, rootLayout, editText, titleView, linearLayout);
    }
    // id still holds the value set just before the failing lookup, so its resource name identifies
    // the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
