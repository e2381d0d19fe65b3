/*
 * Binds the views that the alternative text merge layout adds to a container, which has no root of
 * its own: inflate adds the children straight into the given parent and bind then treats that
 * parent as the root. Two text views are looked up, and bind throws a NullPointerException naming
 * the first missing ID.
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

public final class SiqItemMessageTextMergeLayoutAlternativeBinding implements ViewBinding {
  /**
   * The container the layout was inflated into, not a view from this layout.
   */
  @NonNull
  public final View root;

  @NonNull
  public final MobilistenTextView primaryText;

  @NonNull
  public final MobilistenTextView secondaryText;

  public SiqItemMessageTextMergeLayoutAlternativeBinding(@NonNull View root,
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
  public static SiqItemMessageTextMergeLayoutAlternativeBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is required, as it receives the children and becomes the bound root; a null is
    // rejected up front with a NullPointerException reading "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent.
    inflater.inflate(ResourceIds.LayoutIds.siq_item_message_text_merge_layout_alternative, parent);
    return bind(parent);
  }

  @NonNull
  public static SiqItemMessageTextMergeLayoutAlternativeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so the failure path can name the view it could not find.
      id = ResourceIds.ViewIds.alternativePrimaryText;
      MobilistenTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.alternativeSecondaryText;
      MobilistenTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new SiqItemMessageTextMergeLayoutAlternativeBinding(rootView, primaryText,
          secondaryText);
    }
    // The int ID becomes its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
