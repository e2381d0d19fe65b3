/*
 * Binds the plain text message item, holding its root ConstraintLayout and a single divider child.
 * inflate builds the layout detached, attaches it when asked, and hands it to bind, which throws a
 * NullPointerException naming the ID if the divider is absent.
 */
package com.zoho.livechat.android.databinding;

import com.zoho.livechat.android.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemMessageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Same object as root; bind assigns both from the cast rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View topDivider;

  public SiqItemMessageTextBinding(@NonNull ConstraintLayout root,
      @NonNull View topDivider, @NonNull ConstraintLayout contentLayout) {
    this.root = root;
    this.topDivider = topDivider;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SiqItemMessageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMessageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item view, not the parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.siq_item_message_text, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMessageTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The divider's ID is welcomeSuccessMiniPrint; id keeps it so a failed lookup can be
      // reported by name.
      id = ResourceIds.ViewIds.welcomeSuccessMiniPrint;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      return new SiqItemMessageTextBinding((ConstraintLayout) rootView, topDivider, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
