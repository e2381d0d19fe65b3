/*
 * Wraps the siq_item_conversation layout in typed references to a ConstraintLayout root and eleven
 * looked-up children, plus the root again as contentLayout. inflate builds the tree and passes it
 * to bind. bind checks the children in a fixed order: avatar, name, divider, status, progress,
 * time, attachment, message, barrier, unread, preview. The first absent id ends binding with a
 * NullPointerException naming that resource, and later ids are not checked.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemConversationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView attachmentImage;

  @NonNull
  public final MobilistenTextView messageText;

  /**
   * Barrier is a ConstraintLayout helper view, yet bind requires it just like the visible
   * children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView unreadText;

  @NonNull
  public final MobilistenTextView previewText;

  /**
   * Same object as rootView; bind sets it by casting the root rather than finding a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Takes the references as given without checks, so constructing directly bypasses the presence
   * checks that bind performs.
   */
  public SiqItemConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImage, @NonNull TextView nameText, @NonNull View divider,
      @NonNull ImageView statusImage, @NonNull ProgressBar progressBar, @NonNull TextView timeText,
      @NonNull ImageView attachmentImage, @NonNull MobilistenTextView messageText,
      @NonNull Barrier barrier, @NonNull TextView unreadText,
      @NonNull MobilistenTextView previewText, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.divider = divider;
    this.statusImage = statusImage;
    this.progressBar = progressBar;
    this.timeText = timeText;
    this.attachmentImage = attachmentImage;
    this.messageText = messageText;
    this.barrier = barrier;
    this.unreadText = unreadText;
    this.previewText = previewText;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the root is added
    // afterwards, which needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.siq_item_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemConversationBinding bind(@NonNull View rootView) {
    // Declared without a value; the compiler accepts its later use because every break follows an
    // assignment to it.
    int id;
    missingId: {
      // Each lookup first records its id, so a break leaves id naming the view that was missing.
      id = R.id.siq_conversation_avatar;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.siq_conversation_name;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.siq_conversation_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.siq_conversation_status;
      ImageView statusImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.siq_conversation_progress;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.siq_conversation_time;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.siq_conversation_attachment;
      ImageView attachmentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (attachmentImage == null) {
        break missingId;
      }

      id = R.id.siq_conversation_message;
      MobilistenTextView messageText = (MobilistenTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Casting to Barrier throws ClassCastException if the id belongs to a view of another type,
      // which is a separate failure from the missing-view error.
      id = R.id.siq_conversation_barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.siq_conversation_unread;
      TextView unreadText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unreadText == null) {
        break missingId;
      }

      id = R.id.siq_conversation_preview;
      MobilistenTextView previewText = (MobilistenTextView) ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
        break missingId;
      }

      // Cast only after every child lookup succeeded, so in this layout a wrong root type surfaces
      // after the missing-view checks, not before.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new SiqItemConversationBinding((ConstraintLayout) rootView, avatarImage, nameText,
          divider, statusImage, progressBar, timeText, attachmentImage, messageText, barrier,
          unreadText, previewText, contentLayout);
    }
    // For example, if unreadText is absent, avatar through barrier were already found and id is
    // R.id.siq_conversation_unread, so the message ends in that resource's name; previewText is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
