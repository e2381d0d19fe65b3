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

import m.N_2;
import m.P_2;

/**
 * Binds R.layout.siq_item_fab. buttonLayout is looked up by R.id.siq_fab_button rather than taken
 * from the root.
 */
public final class SiqItemFabBinding implements ViewBinding {
  @N_2
  public final FrameLayout rootView;

  @N_2
  public final TextView labelText;

  @N_2
  public final ImageView iconImage;

  @N_2
  public final FrameLayout buttonLayout;

  public SiqItemFabBinding(@N_2 FrameLayout rootView, @N_2 TextView labelText,
      @N_2 ImageView iconImage, @N_2 FrameLayout buttonLayout) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.buttonLayout = buttonLayout;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @N_2
  public static SiqItemFabBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static SiqItemFabBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the FrameLayout root is what bind() receives. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.siq_item_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static SiqItemFabBinding bind(@N_2 View rootView) {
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
      FrameLayout buttonLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // The root cast happens last, after all three lookups succeed. A root of another type fails
      // with ClassCastException, not a missing-view error.
      return new SiqItemFabBinding((FrameLayout) rootView, labelText, iconImage, buttonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
