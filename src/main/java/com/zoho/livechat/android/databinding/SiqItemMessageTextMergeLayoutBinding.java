/*
 * Binds the two text views that the text merge layout adds to a container. inflate places the
 * layout's children directly into the given parent and passes that parent to bind, so the parent
 * is the binding's root; bind throws a NullPointerException naming the first missing ID.
 */
package com.zoho.livechat.android.databinding;

import com.zoho.livechat.android.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

import androidx.annotation.NonNull;

public final class SiqItemMessageTextMergeLayoutBinding implements ViewBinding {
  /**
   * The container passed to inflate or bind, not a view created by this layout.
   */
  @NonNull
  public final View root;

  @NonNull
  public final MobilistenTextView primaryText;

  @NonNull
  public final MobilistenTextView secondaryText;

  public SiqItemMessageTextMergeLayoutBinding(@NonNull View root,
      @NonNull MobilistenTextView primaryText, @NonNull MobilistenTextView secondaryText) {
    this.root = root;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SiqItemMessageTextMergeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a NullPointerException reading "parent", because the children
    // need a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent.
    inflater.inflate(ResourceIds.LayoutIds.siq_item_message_text_merge_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SiqItemMessageTextMergeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Sets id before searching so a failed lookup can be reported by resource name.
      id = ResourceIds.ViewIds.primaryMessageText;
      MobilistenTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.secondaryMessageText;
      MobilistenTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new SiqItemMessageTextMergeLayoutBinding(rootView, primaryText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
