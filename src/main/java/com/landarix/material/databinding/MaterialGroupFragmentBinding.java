/*
 * Binds a layout rooted in a LinearLayout that holds a SelectedBoldTabLayout and a ViewPager2.
 * inflate creates the tree from the layout resource and hands it to bind, which finds the tab
 * layout first and the pager second and then builds the holder. If either child is absent, bind
 * throws an exception whose message carries the resource name of the id that was not found.
 */
package com.landarix.material.databinding;

import material2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.landarix.basicres.view.widget.tablayout.SelectedBoldTabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MaterialGroupFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SelectedBoldTabLayout tabLayout;

  @NonNull
  public final ViewPager2 pager;

  public MaterialGroupFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SelectedBoldTabLayout tabLayout, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater uses parent only for layout params; attaching happens
    // through addView when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.h2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialGroupFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error: when both views are missing, the message names the tab layout's
    // id, because the search stops at the first null.
    missingId: {
      id = R.id.os;
      SelectedBoldTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.Zx;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with a different root class fails here with
      // ClassCastException.
      return new MaterialGroupFragmentBinding((LinearLayout) rootView, tabLayout, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
