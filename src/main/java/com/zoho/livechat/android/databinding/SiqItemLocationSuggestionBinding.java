/*
 * Holds typed references to the views of the location suggestion item layout, so callers reach
 * each child without their own lookups. Either inflate overload builds the layout and ends in
 * bind, or a caller passes an already inflated view straight to bind. bind looks up seven children
 * by resource ID and fails fast with a NullPointerException naming the first ID it cannot find, so
 * a binding returned by bind has every field filled.
 */
package com.zoho.livechat.android.databinding;

import com.zoho.livechat.android.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemLocationSuggestionBinding implements ViewBinding {
  /**
   * The item's top-level view, returned by getRoot; bind fills it by casting the bound view, so
   * the layout's root must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RelativeLayout suggestionLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Arguments follow the order in which bind looks the views up, not the order the fields are
   * declared, so a positional caller must match this list.
   */
  public SiqItemLocationSuggestionBinding(@NonNull LinearLayout root,
      @NonNull RelativeLayout suggestionLayout, @NonNull TextView titleText,
      @NonNull ImageView iconView, @NonNull RelativeLayout topLayout,
      @NonNull TextView subtitleText, @NonNull LinearLayout bottomLayout,
      @NonNull TextView detailText) {
    this.root = root;
    this.suggestionLayout = suggestionLayout;
    this.titleText = titleText;
    this.iconView = iconView;
    this.topLayout = topLayout;
    this.subtitleText = subtitleText;
    this.bottomLayout = bottomLayout;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SiqItemLocationSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemLocationSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item view itself instead of the parent, while the
    // parent still supplies layout params; attaching is done by hand next.
    View root = inflater.inflate(ResourceIds.LayoutIds.siq_item_location_suggestion, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemLocationSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before searching, so breaking out of this block leaves id
    // holding the view that was not found.
    missingId: {
      id = ResourceIds.ViewIds.locationSuggestionLayout;
      // findChildViewById searches below rootView, not rootView itself.
      RelativeLayout suggestionLayout = ViewBindings.findChildViewById(rootView, id);
      if (suggestionLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.locationTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.locationIconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.locationTopLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.locationSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.locationBottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.locationDetailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout.
      return new SiqItemLocationSuggestionBinding((LinearLayout) rootView, suggestionLayout,
          titleText, iconView, topLayout, subtitleText, bottomLayout, detailText);
    }
    // getResourceName turns the int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
