/*
 * Wraps siq_item_fab, a FrameLayout root containing a label, an icon and a nested FrameLayout.
 * inflate builds the tree, and bind looks up the three children in that order. bind builds the
 * binding only if all three exist and otherwise throws a NullPointerException for the first absent
 * id.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zoho.livechat.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemFabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView iconImage;

  /**
   * Looked up by its own id, unlike rootView, which is the inflated root itself.
   */
  @NonNull
  public final FrameLayout buttonLayout;

  public SiqItemFabBinding(@NonNull FrameLayout rootView, @NonNull TextView labelText,
      @NonNull ImageView iconImage, @NonNull FrameLayout buttonLayout) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.buttonLayout = buttonLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards if asked; a null parent with attachToParent true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.siq_item_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemFabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.siq_fab_label;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.siq_fab_icon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.siq_fab_button;
      // This cast throws ClassCastException if the view with this id is not a FrameLayout.
      FrameLayout buttonLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups, so a non-FrameLayout root is reported
      // after the missing-view checks.
      return new SiqItemFabBinding((FrameLayout) rootView, labelText, iconImage, buttonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
