/*
 * Binds the tattoo_material_dynamic_fragment layout, whose only required child is a RecyclerView.
 * inflate builds the tree and hands it to bind, which finds the RecyclerView by numeric id and
 * throws a NullPointerException naming that id when it is absent. Otherwise bind casts the root to
 * ConstraintLayout and stores both views in final fields.
 */
package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.phomemo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TattooMaterialDynamicFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public TattooMaterialDynamicFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TattooMaterialDynamicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TattooMaterialDynamicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, a null parent makes addView throw; if it is false, the returned
    // root is still detached.
    View root = inflater.inflate(R.layout.tattoo_material_dynamic_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TattooMaterialDynamicFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = 2131297877;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131297877);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a missing RecyclerView is reported before a wrong
      // root type would be.
      return new TattooMaterialDynamicFragmentBinding((ConstraintLayout) rootView, recyclerView);
    }
    // Reached only through the break above, while id still holds the value whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
