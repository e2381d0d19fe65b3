/*
 * Binds the views that the status text merge layout adds to a container: a divider, a time text, a
 * status icon and two message texts. inflate places the children directly in the given parent and
 * passes that parent to bind, so the parent is the binding's root. bind looks the five children up
 * in a fixed order and throws a NullPointerException naming the first ID it cannot find. The two
 * message texts use the same IDs that the plain text merge layout binding looks up.
 */
package com.zoho.livechat.android.databinding;

import com.zoho.livechat.android.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

import androidx.annotation.NonNull;

public final class SiqItemMessageTextWithStatusMergeLayoutBinding implements ViewBinding {
  /**
   * The container the layout was merged into, not a view from this layout.
   */
  @NonNull
  public final View root;

  @NonNull
  public final MobilistenTextView messageText;

  @NonNull
  public final MobilistenTextView statusText;

  @NonNull
  public final ImageView statusIconView;

  @NonNull
  public final MobilistenTextView timeText;

  @NonNull
  public final View topDivider;

  /**
   * Argument order follows the lookups in bind, not the field declarations.
   */
  public SiqItemMessageTextWithStatusMergeLayoutBinding(@NonNull View root,
      @NonNull View topDivider, @NonNull MobilistenTextView timeText,
      @NonNull ImageView statusIconView, @NonNull MobilistenTextView statusText,
      @NonNull MobilistenTextView messageText) {
    this.root = root;
    this.topDivider = topDivider;
    this.timeText = timeText;
    this.statusIconView = statusIconView;
    this.statusText = statusText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SiqItemMessageTextWithStatusMergeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected with a NullPointerException reading "parent", since the children
    // need a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent.
    inflater.inflate(ResourceIds.LayoutIds.siq_item_message_text_with_status_merge_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SiqItemMessageTextWithStatusMergeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The divider is found under the ID editNoteAdjustment, unlike the other message bindings.
      id = ResourceIds.ViewIds.editNoteAdjustment;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.messageTimeText;
      MobilistenTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.messageStatusIconView;
      ImageView statusIconView = ViewBindings.findChildViewById(rootView, id);
      if (statusIconView == null) {
        break missingId;
      }

      // statusText reads the view with ID primaryMessageText and messageText the one with
      // secondaryMessageText, so swapping those IDs in the layout swaps what these fields point
      // to.
      id = ResourceIds.ViewIds.primaryMessageText;
      MobilistenTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.secondaryMessageText;
      MobilistenTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new SiqItemMessageTextWithStatusMergeLayoutBinding(rootView, topDivider, timeText,
          statusIconView, statusText, messageText);
    }
    // The int ID stored in id becomes its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
