package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config4.AppResources;
import m.N_2;
import m.P_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class WelnoTiaSelectStyleFragmentBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final RecyclerView rvStyleList;

  public WelnoTiaSelectStyleFragmentBinding(@N_2 ConstraintLayout rootView,
      @N_2 RecyclerView rvStyleList) {
    this.rootView = rootView;
    this.rvStyleList = rvStyleList;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static WelnoTiaSelectStyleFragmentBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static WelnoTiaSelectStyleFragmentBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Not attached here, because with attachToRoot true the inflater would return the parent
    // instead of this layout's root.
    View root = inflater.inflate(AppResources.Layout2.welnoTiaSelectStyleFragment, parent, false);
    // A null parent with attachToParent true fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static WelnoTiaSelectStyleFragmentBinding bind(@N_2 View rootView) {
    // There is only one lookup. If it yields null, the throw below reports this id by its resource
    // name.
    int id = AppResources.Id.rvStyleList;
    missingId: {
      RecyclerView rvStyleList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvStyleList == null) {
        break missingId;
      }

      return new WelnoTiaSelectStyleFragmentBinding((ConstraintLayout) rootView, rvStyleList);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
