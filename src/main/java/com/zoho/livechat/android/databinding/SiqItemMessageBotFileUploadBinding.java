/*
 * Binds the bot file-upload message item: it finds a divider, a file icon, a constraint group, the
 * file name text, a bottom divider and an action icon under the root and wraps them in one object.
 * Both inflate overloads inflate the layout detached, attach it only when asked, and pass its root
 * to bind, which also accepts a view inflated elsewhere. A missing child ends bind with a
 * NullPointerException naming the missing ID. root and contentLayout refer to the same
 * ConstraintLayout.
 */
package com.zoho.livechat.android.databinding;

import com.zoho.livechat.android.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemMessageBotFileUploadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView actionIconView;

  @NonNull
  public final View bottomDivider;

  /**
   * Not a separate child: bind sets it to the same object as root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A ConstraintLayout Group, found by ID like the views around it.
   */
  @NonNull
  public final Group fileGroup;

  @NonNull
  public final ImageView fileIconView;

  @NonNull
  public final MobilistenTextView fileNameText;

  @NonNull
  public final View topDivider;

  /**
   * Argument order matches the lookup order in bind, not the field order.
   */
  public SiqItemMessageBotFileUploadBinding(@NonNull ConstraintLayout root,
      @NonNull View topDivider, @NonNull ImageView fileIconView, @NonNull Group fileGroup,
      @NonNull MobilistenTextView fileNameText, @NonNull View bottomDivider,
      @NonNull ImageView actionIconView, @NonNull ConstraintLayout contentLayout) {
    this.root = root;
    this.topDivider = topDivider;
    this.fileIconView = fileIconView;
    this.fileGroup = fileGroup;
    this.fileNameText = fileNameText;
    this.bottomDivider = bottomDivider;
    this.actionIconView = actionIconView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SiqItemMessageBotFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMessageBotFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the item view rather than the parent, so bind receives the
    // item root.
    View root = inflater.inflate(ResourceIds.LayoutIds.siq_item_message_bot_file_upload, parent,
        false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemMessageBotFileUploadBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so the failure path after this block can name the missing
    // view.
    missingId: {
      // The top divider is found under the ID welcomeSuccessMiniPrint, so the layout must give
      // that view this ID.
      id = ResourceIds.ViewIds.welcomeSuccessMiniPrint;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fileIconView;
      ImageView fileIconView = ViewBindings.findChildViewById(rootView, id);
      if (fileIconView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fileGroup;
      Group fileGroup = ViewBindings.findChildViewById(rootView, id);
      if (fileGroup == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fileNameText;
      MobilistenTextView fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fileBottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fileActionIconView;
      ImageView actionIconView = ViewBindings.findChildViewById(rootView, id);
      if (actionIconView == null) {
        break missingId;
      }

      // No lookup is made for contentLayout; the root doubles as it, and a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      return new SiqItemMessageBotFileUploadBinding((ConstraintLayout) rootView, topDivider,
          fileIconView, fileGroup, fileNameText, bottomDivider, actionIconView, contentLayout);
    }
    // Converts the missing int ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
