/*
 * Binds a layout whose root is a FrameLayout holding a RecyclerView. Either inflate method builds
 * the view tree, attaches it to the parent only when asked, and then passes the root to bind. bind
 * looks up the RecyclerView by id and wraps both views, or throws if that child is absent.
 */
package com.landarix.material.databinding;

import material2.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TattooMaterialPanelListFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public TattooMaterialPanelListFragmentBinding(@NonNull FrameLayout rootView,
                                                @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TattooMaterialPanelListFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TattooMaterialPanelListFragmentBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated with attach set to false so the parent still supplies layout params,
    // and attaching is done by hand below. Passing attachToParent as true therefore requires a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.tattooMaterialPanelListFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TattooMaterialPanelListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: if the view is found, the method returns from inside the block; if not, it
    // breaks out to the throw below, with id still holding the id that was not found.
    missingId: {
      id = AppResources.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a FrameLayout; any other root type throws
      // ClassCastException here.
      return new TattooMaterialPanelListFragmentBinding((FrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
