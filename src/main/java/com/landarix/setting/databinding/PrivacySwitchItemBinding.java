package com.landarix.setting.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import m.N_2;
import m.P_2;

import res.R;

public final class PrivacySwitchItemBinding implements ViewBinding {
  @N_2
  public final LinearLayout root;

  @N_2
  public final FrameLayout frame;

  @N_2
  public final ImageView icon;

  @N_2
  public final AppCompatTextView title;

  public PrivacySwitchItemBinding(@N_2 LinearLayout root, @N_2 FrameLayout frame,
      @N_2 ImageView icon, @N_2 AppCompatTextView title) {
    this.root = root;
    this.frame = frame;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @N_2
  public View getRoot() {
    return root;
  }

  @N_2
  public LinearLayout getRootLayout() {
    return root;
  }

  @N_2
  public static PrivacySwitchItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static PrivacySwitchItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done below, so inflate(inflater) returns a detached root.
    View root = inflater.inflate(R.layout.privacy_switch_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with no parent this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static PrivacySwitchItemBinding bind(@N_2 View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.privacy_switch_frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.privacy_switch_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.privacy_switch_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root of another type throws
      // ClassCastException, not the missing-view error.
      return new PrivacySwitchItemBinding((LinearLayout) rootView, frame, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
