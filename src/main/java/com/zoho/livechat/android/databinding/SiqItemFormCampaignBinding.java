/*
 * Binds the campaign form row layout to typed view references: a RelativeLayout root holding a
 * check box, a linear layout and a text view. Both inflate overloads build the layout and pass its
 * root to bind. bind finds each required child by id and either returns a holder with every field
 * set or throws, naming the first id it could not find. Fields are final, so a holder keeps the
 * same views for its whole lifetime.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemFormCampaignBinding implements ViewBinding {
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView textView;

  /**
   * Same RelativeLayout object as rootLayout, since bind passes the root view for both constructor
   * parameters.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  public SiqItemFormCampaignBinding(@NonNull RelativeLayout rootLayout,
      @NonNull AppCompatCheckBox checkBox, @NonNull LinearLayout linearLayout,
      @NonNull TextView textView, @NonNull RelativeLayout containerLayout) {
    this.rootLayout = rootLayout;
    this.checkBox = checkBox;
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.containerLayout = containerLayout;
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
  public static SiqItemFormCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemFormCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the row's own root, which bind
    // requires; when attachToParent is true the row is added afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(com.zoho.livechat.android.ResourceIds.LayoutIds.siq_item_form_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemFormCampaignBinding bind(@NonNull View rootView) {
    // Jumps to the error below with the id of the first child view that is missing.
    int id;
    missingId: {
      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_campaign_checkbox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_campaign_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.siq_form_campaign_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Cast only after the three children are found, so with a root of the wrong type a missing
      // child is still reported by id first.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      return new SiqItemFormCampaignBinding((RelativeLayout) rootView, checkBox, linearLayout,
          textView, containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
