/*
 * Binds the style-selection screen layout, whose only required child is the style RecyclerView.
 * inflate creates the tree without attaching it unless asked. bind then finds the list under the
 * root and returns a holder exposing both views.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config4.AppResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class WelnoTiaSelectStyleFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvStyleList;

  public WelnoTiaSelectStyleFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvStyleList) {
    this.rootView = rootView;
    this.rvStyleList = rvStyleList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelnoTiaSelectStyleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelnoTiaSelectStyleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as this layout's own root even when a parent is
    // given; attaching happens below.
    View root = inflater.inflate(AppResources.Layout2.welnoTiaSelectStyleFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelnoTiaSelectStyleFragmentBinding bind(@NonNull View rootView) {
    int id = AppResources.Id.rvStyleList;
    missingId: {
      RecyclerView rvStyleList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvStyleList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise it throws
      // ClassCastException instead of the missing-view error.
      return new WelnoTiaSelectStyleFragmentBinding((ConstraintLayout) rootView, rvStyleList);
    }

    // Reached only when rvStyleList was not found; getResourceName puts its name into the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
