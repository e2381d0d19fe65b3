/*
 * Maps the siq_resource_item_header layout onto typed fields. inflate builds the tree, and bind
 * finds a plain view, an AppCompatImageView and a TextView beneath the root. It then stores them
 * with the ConstraintLayout root in a holder whose fields are final. The first absent child stops
 * creation with an exception naming its resource id.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Resource item header
 */
public final class SiqResourceItemHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final AppCompatImageView fileIcon;

  @NonNull
  public final TextView fileTitle;

  public SiqResourceItemHeaderBinding(@NonNull ConstraintLayout root,
      @NonNull View headerDivider, @NonNull AppCompatImageView fileIcon,
      @NonNull TextView fileTitle) {
    this.root = root;
    this.headerDivider = headerDivider;
    this.fileIcon = fileIcon;
    this.fileTitle = fileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SiqResourceItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqResourceItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching is a separate addView, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.siq_resource_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqResourceItemHeaderBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The block ends either by return, with all three views found, or by break, with id set to the
    // one that failed. The code after the block turns that id into the exception message.
    missingId: {
      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.file_icon;
      AppCompatImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.file_title;
      TextView fileTitle = ViewBindings.findChildViewById(rootView, id);
      if (fileTitle == null) {
        break missingId;
      }

      return new SiqResourceItemHeaderBinding((ConstraintLayout) rootView, headerDivider, fileIcon,
          fileTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
