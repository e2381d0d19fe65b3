/*
 * Binds the fragment_tattoo_material_panel layout, a ConstraintLayout root with a
 * TattooMaterialPanelTabLayout and a ViewPager2, to typed fields. inflate creates the tree and
 * hands it to bind; bind resolves the tab layout, then the pager, and throws a
 * NullPointerException naming the first id it cannot find. It uses the same ids as the templates
 * panel binding but a different tab layout class.
 */
package com.landarix.imgpanel.databinding;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.landarix.basicres.view.widget.tablayout.TattooMaterialPanelTabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentTattooMaterialPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TattooMaterialPanelTabLayout tabLayout;

  @NonNull
  public final ViewPager2 pager;

  public FragmentTattooMaterialPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TattooMaterialPanelTabLayout tabLayout, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentTattooMaterialPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTattooMaterialPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets the parent's layout params here but is attached only by the check below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tattoo_material_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTattooMaterialPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This view must be a TattooMaterialPanelTabLayout; a layout using another tab class under
      // this id fails the cast.
      id = R.id.tabLayout;
      TattooMaterialPanelTabLayout tabLayout =
          (TattooMaterialPanelTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // All lookups succeeded; a root that is not a ConstraintLayout still throws
      // ClassCastException here.
      return new FragmentTattooMaterialPanelBinding((ConstraintLayout) rootView, tabLayout, pager);
    }
    // id holds either tabLayout or pager, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
