/*
 * Binds the text message item that carries a reply icon: it finds a divider and the icon under the
 * root ConstraintLayout, which also serves as contentLayout. inflate builds the layout detached,
 * attaches it when asked and calls bind. A missing child ends bind with a NullPointerException
 * naming its resource ID.
 */
package com.zoho.livechat.android.databinding;

import com.zoho.livechat.android.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemMessageTextWithReplyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Same object as root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView replyIconView;

  @NonNull
  public final View topDivider;

  /**
   * Argument order differs from field order; bind passes the same view for root and contentLayout.
   */
  public SiqItemMessageTextWithReplyBinding(@NonNull ConstraintLayout root,
      @NonNull View topDivider, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView replyIconView) {
    this.root = root;
    this.topDivider = topDivider;
    this.contentLayout = contentLayout;
    this.replyIconView = replyIconView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SiqItemMessageTextWithReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMessageTextWithReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the item view instead of the parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.siq_item_message_text_with_reply, parent,
        false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMessageTextWithReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The divider is found under the ID welcomeSuccessMiniPrint.
      id = ResourceIds.ViewIds.welcomeSuccessMiniPrint;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The cast runs before the icon lookup, so a wrong root type throws ClassCastException
      // before any missing-icon check.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      // The reply icon uses the messageIconView ID, the same one the status item binds as its
      // status icon.
      id = ResourceIds.ViewIds.messageIconView;
      ImageView replyIconView = ViewBindings.findChildViewById(rootView, id);
      if (replyIconView == null) {
        break missingId;
      }

      // Passes the cast root twice, as root and as contentLayout.
      return new SiqItemMessageTextWithReplyBinding(contentLayout, topDivider, contentLayout,
          replyIconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
