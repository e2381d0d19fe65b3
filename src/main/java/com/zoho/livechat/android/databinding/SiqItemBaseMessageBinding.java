/*
 * Wraps the siq_item_base_message layout in typed, final references to its root and eight child
 * views, so callers skip repeated id lookups. Both inflate overloads build the view tree and hand
 * it to bind. bind looks up each child id in a fixed order and builds the instance only when every
 * one is present. A missing child stops binding with a NullPointerException naming the resource,
 * and a child or root of another type fails its cast instead.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemBaseMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself rather than looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final MobilistenTextView messageText;

  @NonNull
  public final View divider;

  @NonNull
  public final MobilistenTextView timeText;

  @NonNull
  public final Group group;

  @NonNull
  public final View topSpacer;

  @NonNull
  public final View bottomSpacer;

  public SiqItemBaseMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull MobilistenTextView messageText, @NonNull View divider,
      @NonNull MobilistenTextView timeText, @NonNull Group group, @NonNull View topSpacer,
      @NonNull View bottomSpacer) {
    this.rootView = rootView;
    this.layout = layout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.messageText = messageText;
    this.divider = divider;
    this.timeText = timeText;
    this.group = group;
    this.topSpacer = topSpacer;
    this.bottomSpacer = bottomSpacer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemBaseMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemBaseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand below; a non-null parent
    // still lets the inflater build matching layout params. With attachToParent true the parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.siq_item_base_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemBaseMessageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. id is set before
    // every lookup, so after a break it holds the id of the first missing view.
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child id is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.siq_base_message_left_image;
      ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.siq_base_message_right_image;
      ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.siq_base_message_text;
      MobilistenTextView messageText = (MobilistenTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.siq_base_message_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.siq_base_message_time;
      MobilistenTextView timeText = (MobilistenTextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.siq_base_message_group;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.siq_base_message_top_spacer;
      View topSpacer = ViewBindings.findChildViewById(rootView, id);
      if (topSpacer == null) {
        break missingId;
      }

      id = R.id.siq_base_message_bottom_spacer;
      View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      return new SiqItemBaseMessageBinding((ConstraintLayout) rootView, layout, leftImage,
          rightImage, messageText, divider, timeText, group, topSpacer, bottomSpacer);
    }
    // For example, if messageText is absent, id still holds R.id.siq_base_message_text and the
    // message ends with that resource's name, id/siq_base_message_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
