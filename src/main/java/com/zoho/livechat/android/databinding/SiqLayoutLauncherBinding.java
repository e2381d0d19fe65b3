/*
 * Maps the siq_layout_launcher layout onto typed fields. inflate builds the tree from that layout,
 * and bind finds a text view, an image view and two frames beneath the root, then stores them with
 * the root in a holder whose fields are final. The itemLayout field is not looked up but is the
 * root itself, so root and itemLayout always refer to the same FrameLayout. Any missing child
 * stops creation with an exception naming it.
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

/**
 * Launcher layout
 */
public final class SiqLayoutLauncherBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView waitTimeToggleButton;

  @NonNull
  public final ImageView fab;

  @NonNull
  public final FrameLayout fcIconFrame;

  @NonNull
  public final FrameLayout itemLayout;

  @NonNull
  public final FrameLayout unreadIndication;

  public SiqLayoutLauncherBinding(@NonNull FrameLayout root,
      @NonNull TextView waitTimeToggleButton, @NonNull ImageView fab,
      @NonNull FrameLayout fcIconFrame, @NonNull FrameLayout itemLayout,
      @NonNull FrameLayout unreadIndication) {
    this.root = root;
    this.waitTimeToggleButton = waitTimeToggleButton;
    this.fab = fab;
    this.fcIconFrame = fcIconFrame;
    this.itemLayout = itemLayout;
    this.unreadIndication = unreadIndication;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SiqLayoutLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqLayoutLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads parent for layout params here. Attaching happens below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.siq_layout_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqLayoutLauncherBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.waitTimeToggleButton;
      TextView waitTimeToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (waitTimeToggleButton == null) {
        break missingId;
      }

      id = R.id.fab;
      ImageView fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fc_icon_frame;
      FrameLayout fcIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (fcIconFrame == null) {
        break missingId;
      }

      // The root is cast between lookups. A root that is not a FrameLayout therefore throws
      // ClassCastException after the first three lookups pass and before unreadIndication is
      // checked.
      FrameLayout itemLayout = (FrameLayout) rootView;

      id = R.id.unreadIndication;
      FrameLayout unreadIndication = ViewBindings.findChildViewById(rootView, id);
      if (unreadIndication == null) {
        break missingId;
      }

      return new SiqLayoutLauncherBinding((FrameLayout) rootView, waitTimeToggleButton, fab,
          fcIconFrame, itemLayout, unreadIndication);
    }
    // getResourceName yields the package:type/entry form, so a missing fab view is reported as
    // "Missing required view with ID: <package>:id/fab".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
