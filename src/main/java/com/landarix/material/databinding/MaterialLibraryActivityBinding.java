/*
 * Binds a layout rooted in a LinearLayout that contains a SelectedBoldTabLayout, a ThemeToolbar
 * and a ViewPager2. inflate builds the tree and hands it to bind, which looks up the three
 * children by id in that order and returns a holder with final references to them. The first
 * missing child ends bind with an exception that names its id.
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
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MaterialLibraryActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SelectedBoldTabLayout tabLayout;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  public MaterialLibraryActivityBinding(@NonNull LinearLayout rootView,
      @NonNull SelectedBoldTabLayout tabLayout, @NonNull ThemeToolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialLibraryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialLibraryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching is done by addView when attachToParent is
    // true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.n2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialLibraryActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the failing lookup. If the toolbar is
    // missing, for instance, the tab layout lookup has passed, id equals R.id.ps, and the pager is
    // never searched. The tab layout and toolbar ids are the same values used in
    // MaterialCollectActivityBinding, but each bind searches only the root it is given.
    missingId: {
      id = R.id.ns;
      SelectedBoldTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.ps;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ay;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded; a root that is not a LinearLayout fails
      // this cast with ClassCastException.
      return new MaterialLibraryActivityBinding((LinearLayout) rootView, tabLayout, toolbar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
