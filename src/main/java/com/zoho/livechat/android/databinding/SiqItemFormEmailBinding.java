/*
 * Binds the email form row layout to typed view references: a RelativeLayout root with a title, a
 * frame, label and hint texts, an EditText for input and a linear layout. inflate builds the
 * layout and passes its root to bind. bind resolves the six children by id in a fixed order and
 * returns a holder only when all are found; otherwise it throws with the resource name of the
 * first missing id.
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

public final class SiqItemFormEmailBinding implements ViewBinding {
  @NonNull
  public final TextView labelView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final EditText editText;

  /**
   * Same object as rootLayout; bind passes the root view for both.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView titleView;

  /**
   * After the root, parameters run title, frame, label, hint, edit text, layout, container; three
   * are TextViews, so a misordered call still compiles but wires views to the wrong fields.
   */
  public SiqItemFormEmailBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView titleView,
      @NonNull FrameLayout frameLayout, @NonNull TextView labelView, @NonNull TextView hintView,
      @NonNull EditText editText, @NonNull LinearLayout linearLayout,
      @NonNull RelativeLayout containerLayout) {
    this.rootLayout = rootLayout;
    this.labelView = labelView;
    this.editText = editText;
    this.containerLayout = containerLayout;
    this.linearLayout = linearLayout;
    this.frameLayout = frameLayout;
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
  public static SiqItemFormEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemFormEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row's root for bind; a non-null parent is
    // needed when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(com.zoho.livechat.android.ResourceIds.LayoutIds.siq_item_form_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemFormEmailBinding bind(@NonNull View rootView) {
    // Jumps to the error below with the id of the first child view that is missing.
    int id;
    missingId: {
      // Children are checked title, frame, label, hint, edit text, layout; the error names only
      // the first one absent.
      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_email_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_email_frame;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_email_label;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_email_hint;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_email_edittext;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_email_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The cast happens after all six lookups succeed, so a root that is not a RelativeLayout but
      // has every child fails here with ClassCastException.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      return new SiqItemFormEmailBinding((RelativeLayout) rootView, titleView, frameLayout,
          labelView, hintView, editText, linearLayout, containerLayout);
    }
    // The error is a NullPointerException carrying the resource name of id, the last id assigned
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
