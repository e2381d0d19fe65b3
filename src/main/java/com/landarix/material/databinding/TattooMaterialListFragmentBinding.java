/*
 * Binds the tattoo_material_list_fragment layout to a RecyclerView under a FrameLayout root. The
 * inflate overloads create the tree and call bind, which makes one id lookup and then casts the
 * root. A missing list throws a NullPointerException that names the id.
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

public final class TattooMaterialListFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Filled from the tattooRecyclerView id, not the recyclerView id used by other bindings in this
   * package.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public TattooMaterialListFragmentBinding(@NonNull FrameLayout rootView,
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
  public static TattooMaterialListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TattooMaterialListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the FrameLayout root as the return value; attaching is done only by the branch
    // below.
    View root = inflater.inflate(AppResources.layout.tattoo_material_list_fragment, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TattooMaterialListFragmentBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its id.
    int id;
    missingId: {
      id = AppResources.id.tattooRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, unlike the ConstraintLayout roots elsewhere here; another
      // type throws ClassCastException.
      return new TattooMaterialListFragmentBinding((FrameLayout) rootView, recyclerView);
    }
    // id can only be tattooRecyclerView, the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
