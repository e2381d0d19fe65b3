/*
 * Binds the views of the wide image print layout. Both inflate overloads end in bind, which looks
 * up the module list and the toolbar by id and wraps them with the root ConstraintLayout. If
 * either view is missing, bind throws a NullPointerException that names its resource.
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

public final class WideImagePrintActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvModuleList;

  @NonNull
  public final ThemeToolbar toolbar;

  public WideImagePrintActivityBinding(@NonNull ConstraintLayout rootView,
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
  public static WideImagePrintActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WideImagePrintActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, then adds the
    // view itself; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.wide_image_print_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WideImagePrintActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the resource that was not
    // found.
    missingId: {
      id = R.id.rv_module_list;
      RecyclerView rvModuleList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvModuleList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new WideImagePrintActivityBinding((ConstraintLayout) rootView, rvModuleList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
