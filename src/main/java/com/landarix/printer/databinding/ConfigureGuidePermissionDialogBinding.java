/*
 * Binds the configure_guide_permission_dialog layout, a ConstraintLayout root holding a scroll
 * view and three text views. inflate produces the root and forwards it to bind, which finds each
 * child by id, casts it and constructs the binding. A missing child stops binding with an
 * exception naming it, so bind returns a binding only when all four views were found.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class ConfigureGuidePermissionDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final MaterialTextView tvConfirm;

  @NonNull
  public final MaterialTextView tvContent;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Assigns each final field once and does no validation.
   */
  public ConfigureGuidePermissionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView svContent, @NonNull MaterialTextView tvConfirm,
      @NonNull MaterialTextView tvContent, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.svContent = svContent;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigureGuidePermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigureGuidePermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot set to false, the inflater returns this layout's root even when a parent
    // is given, so bind receives the right view.
    View root = inflater.inflate(AppResources.layout.configure_guide_permission_dialog, parent, false);
    if (attachToParent) {
      // Attachment happens only on request, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigureGuidePermissionDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // id is overwritten before every lookup, so the message after the block names the view whose
    // lookup broke out.
    missingId: {
      // The order is sv_content, tv_confirm, tv_content, tv_title. If both tv_confirm and tv_title
      // are missing, tv_confirm is the one reported.
      id = AppResources.id.sv_content;
      ScrollView svContent = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = AppResources.id.tv_confirm;
      MaterialTextView tvConfirm = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = AppResources.id.tv_content;
      MaterialTextView tvContent = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after the lookups, so a root of the wrong type fails
      // here only when every child exists.
      return new ConfigureGuidePermissionDialogBinding((ConstraintLayout) rootView, svContent,
          tvConfirm, tvContent, tvTitle);
    }
    // Turns the numeric id into its resource name so the error points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
