package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import m.N_2;
import m.P_2;

import printer.sdk.AppResources;

/**
 * Holds the views of the configure_guide_permission_dialog layout, whose root must be a
 * ConstraintLayout.
 */
public final class ConfigureGuidePermissionDialogBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  /**
   * The view with ID sv_content must be a ScrollView or a subclass of it, or bind throws
   * ClassCastException.
   */
  @N_2
  public final ScrollView svContent;

  @N_2
  public final MaterialTextView tvConfirm;

  @N_2
  public final MaterialTextView tvContent;

  @N_2
  public final MaterialTextView tvTitle;

  public ConfigureGuidePermissionDialogBinding(@N_2 ConstraintLayout rootView,
      @N_2 ScrollView svContent, @N_2 MaterialTextView tvConfirm,
      @N_2 MaterialTextView tvContent, @N_2 MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.svContent = svContent;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static ConfigureGuidePermissionDialogBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static ConfigureGuidePermissionDialogBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is added to it afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.configure_guide_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static ConfigureGuidePermissionDialogBinding bind(@N_2 View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // The four lookups run in a fixed order, and the first one that returns null decides which ID
    // is reported.
    missingId: {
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

      return new ConfigureGuidePermissionDialogBinding((ConstraintLayout) rootView, svContent,
          tvConfirm, tvContent, tvTitle);
    }
    // For example, a missing tv_confirm produces "Missing required view with ID: " followed by the
    // package, ":id/tv_confirm".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
