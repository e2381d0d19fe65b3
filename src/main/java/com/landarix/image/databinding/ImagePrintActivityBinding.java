/*
 * Wraps the inflated image_print_activity layout, whose ConstraintLayout root contains a
 * RecyclerView and a ThemeToolbar. Either inflate overload produces the view tree and hands it to
 * bind. bind looks up the list and then the toolbar by ID, and builds the binding or throws naming
 * the first missing one.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import res.R;

public final class ImagePrintActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * List view found by rv_module_list; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView rvModuleList;

  @NonNull
  public final ThemeToolbar toolbar;

  public ImagePrintActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvModuleList, @NonNull ThemeToolbar toolbar) {
    this.rootView = rootView;
    this.rvModuleList = rvModuleList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePrintActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root with no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePrintActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attachment is the addView below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.image_print_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePrintActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_module_list;
      RecyclerView rvModuleList = ViewBindings.findChildViewById(rootView, id);
      if (rvModuleList == null) {
        break missingId;
      }

      // Reached only after rv_module_list was found, so a failure here reports toolbar.
      id = R.id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout top view and throws ClassCastException otherwise.
      return new ImagePrintActivityBinding((ConstraintLayout) rootView, rvModuleList, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
