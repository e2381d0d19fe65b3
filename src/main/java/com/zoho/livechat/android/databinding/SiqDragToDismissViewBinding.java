/*
 * Binds the siq_drag_to_dismiss_view layout: a ConstraintLayout root holding a MobilistenTextView
 * message, a divider, a close icon and a handle. inflate builds the tree, and bind resolves the
 * four children by id in that order. The first missing child stops the lookups and is named in the
 * thrown NullPointerException. A binding returned by bind therefore has every field non-null, and
 * getRoot returns the ConstraintLayout itself.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqDragToDismissViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The view under siq_drag_to_dismiss_message must be a MobilistenTextView, or the typed
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MobilistenTextView messageText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final View handleView;

  public SiqDragToDismissViewBinding(@NonNull ConstraintLayout root,
      @NonNull MobilistenTextView messageText, @NonNull View dividerView,
      @NonNull ImageView closeIcon, @NonNull View handleView) {
    this.root = root;
    this.messageText = messageText;
    this.dividerView = dividerView;
    this.closeIcon = closeIcon;
    this.handleView = handleView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SiqDragToDismissViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqDragToDismissViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.siq_drag_to_dismiss_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqDragToDismissViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.siq_drag_to_dismiss_message;
      MobilistenTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.siq_drag_to_dismiss_divider;
      // dividerView and handleView are typed as plain View, so any kind of view under these ids
      // satisfies the lookup.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.siq_drag_to_dismiss_close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.siq_drag_to_dismiss_handle;
      View handleView = ViewBindings.findChildViewById(rootView, id);
      if (handleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new SiqDragToDismissViewBinding((ConstraintLayout) rootView, messageText, dividerView,
          closeIcon, handleView);
    }
    // Reached only by a break, so id names the first of the four lookups that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
