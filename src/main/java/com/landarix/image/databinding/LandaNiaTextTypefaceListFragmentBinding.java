package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.config4.AppResources;
import m.N_2;
import m.P_2;

/**
 * Binds the one-list typeface layout; the root must be a FrameLayout.
 */
public final class LandaNiaTextTypefaceListFragmentBinding implements ViewBinding {
  @N_2
  public final FrameLayout root;

  @N_2
  public final RecyclerView recyclerView;

  public LandaNiaTextTypefaceListFragmentBinding(@N_2 FrameLayout rootView,
      @N_2 RecyclerView rvTypeface) {
    this.root = rootView;
    this.recyclerView = rvTypeface;
  }

  @N_2
  public View C() {
    return root;
  }

  @N_2
  public FrameLayout getRoot() {
    return root;
  }

  @N_2
  public static LandaNiaTextTypefaceListFragmentBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static LandaNiaTextTypefaceListFragmentBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(AppResources.Layout2.tattoo_note_text_typeface_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static LandaNiaTextTypefaceListFragmentBinding bind(@N_2 View rootView) {
    // With only one required view, a plain null check replaces the labeled block used by the other
    // bindings.
    int id = AppResources.Id.rv_typeface;
    RecyclerView rvTypeface = ViewBindings.findChildViewById(rootView, id);
    if (rvTypeface == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LandaNiaTextTypefaceListFragmentBinding((FrameLayout) rootView, rvTypeface);
  }
}
