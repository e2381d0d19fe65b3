/*
 * Wraps a layout whose FrameLayout root holds one RecyclerView; inflate creates the tree, and bind
 * checks and returns the single required child.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.config4.AppResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LandaNiaTextTypefaceListFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  public LandaNiaTextTypefaceListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvTypeface) {
    this.root = rootView;
    this.recyclerView = rvTypeface;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LandaNiaTextTypefaceListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandaNiaTextTypefaceListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.tattoo_note_text_typeface_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandaNiaTextTypefaceListFragmentBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block: a failed lookup throws at once, naming
    // rv_typeface through its resource name.
    int id = AppResources.Id.rv_typeface;
    RecyclerView rvTypeface = ViewBindings.findChildViewById(rootView, id);
    if (rvTypeface == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException unless the root is a FrameLayout.
    return new LandaNiaTextTypefaceListFragmentBinding((FrameLayout) rootView, rvTypeface);
  }
}
