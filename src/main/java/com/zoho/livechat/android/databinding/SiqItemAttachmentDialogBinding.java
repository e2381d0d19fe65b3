package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.livechat.android.ResourceIds;

import m.N_2;
import m.P_2;

/**
 * Binds one attachment dialog item: an ImageView and a TextView under a LinearLayout root.
 * triggerId holds the view found by attachmentTextId.
 */
public final class SiqItemAttachmentDialogBinding implements ViewBinding {
  @N_2
  public final LinearLayout rootView;

  @N_2
  public final ImageView imageView;

  @N_2
  public final TextView triggerId;

  public SiqItemAttachmentDialogBinding(@N_2 LinearLayout rootView, @N_2 ImageView imageView,
      @N_2 TextView triggerId) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.triggerId = triggerId;
  }

  // Root view as required by the binding interface.
  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @N_2
  public static SiqItemAttachmentDialogBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static SiqItemAttachmentDialogBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. It must be non-null when attachToParent is true,
    // since the add below uses it.
    View root = inflater.inflate(ResourceIds.LayoutIds.siqItemAttachmentDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static SiqItemAttachmentDialogBinding bind(@N_2 View rootView) {
    int id;
    // helpId is checked before attachmentTextId, so if both are absent the exception names helpId.
    missingId: {
      id = ResourceIds.ViewIds.helpId;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.attachmentTextId;
      TextView triggerId = ViewBindings.findChildViewById(rootView, id);
      if (triggerId == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new SiqItemAttachmentDialogBinding((LinearLayout) rootView, imageView, triggerId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
