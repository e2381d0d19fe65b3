/*
 * Binds the attachment dialog item layout: an ImageView and a TextView looked up by ID under a
 * LinearLayout root, kept in final fields. inflate passes each new tree to bind, which fails on a
 * missing ID.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemAttachmentDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * triggerId holds the TextView found under attachmentTextId, and imageView holds the one found
   * under helpId.
   */
  @NonNull
  public final TextView triggerId;

  public SiqItemAttachmentDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView triggerId) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.triggerId = triggerId;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemAttachmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemAttachmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a non-null parent only supplies layout parameters until addView runs
    // for attachToParent true.
    View root = inflater.inflate(ResourceIds.LayoutIds.siqItemAttachmentDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemAttachmentDialogBinding bind(@NonNull View rootView) {
    int id;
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

      // The LinearLayout cast comes after both lookups, so a missing child is reported before a
      // root of the wrong type would throw ClassCastException.
      return new SiqItemAttachmentDialogBinding((LinearLayout) rootView, imageView, triggerId);
    }
    // id holds whichever ID broke out of the block, helpId or attachmentTextId, so the message
    // names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
