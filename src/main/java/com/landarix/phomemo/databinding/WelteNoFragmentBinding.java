/*
 * Binds a layout of a fragment container, a NestedScrollView and a RecyclerView under a
 * ConstraintLayout root. Its inflate methods inflate tattoo_home_fragment, and bind then requires
 * all three children by numeric id, throwing a NullPointerException that names the first one
 * missing. The stored references are final and are the very views found in the inflated tree.
 */
package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.phomemo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WelteNoFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  public WelteNoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelteNoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelteNoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is tattoo_home_fragment; bind itself accepts any tree that has the
    // three required ids and a ConstraintLayout root, whatever layout produced it.
    View root = inflater.inflate(R.layout.tattoo_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelteNoFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = 2131296928;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, 2131296928);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2131297669;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, 2131297669);
      if (nestedScrollView == null) {
        break missingId;
      }

      // This RecyclerView id is the same one TattooMaterialDynamicFragmentBinding looks up, so the
      // id alone does not show which layout a tree came from.
      id = 2131297877;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131297877);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast after the lookups, so a missing child is reported first, and a root that
      // is not a ConstraintLayout throws a ClassCastException only after all three children are
      // found.
      return new WelteNoFragmentBinding((ConstraintLayout) rootView, fragmentContainer,
          nestedScrollView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
