/*
 * Binds a dialog layout made of a LinearLayout root and one MaterialButton under guide_button.
 * bind performs the single lookup inline and either returns the binding or throws a
 * NullPointerException carrying the button id's resource name.
 */
package com.landarix.selvolia.databinding;

import app.selvolia.config.EventIds;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class PMemoGuideDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MaterialButton button;

  public PMemoGuideDialogBinding(@NonNull LinearLayout rootLayout,
      @NonNull MaterialButton button) {
    this.rootLayout = rootLayout;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PMemoGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached and the caller must add it
    // to a window or container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PMemoGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(EventIds.layout.p_memo_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PMemoGuideDialogBinding bind(@NonNull View rootView) {
    int id = EventIds.id.guide_button;
    // The cast assumes the view with this id is a MaterialButton; a different widget type throws
    // ClassCastException here.
    MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
    if (button == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Built only after the button lookup succeeded, so button is never null in a returned
    // instance.
    return new PMemoGuideDialogBinding((LinearLayout) rootView, button);
  }
}
