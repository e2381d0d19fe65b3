/*
 * Binds the fragemnt_templates_panel layout: a ConstraintLayout root holding a
 * TattooPreviewMaterialTabLayout and a ViewPager2. inflate builds the tree and passes it to bind,
 * which finds the tab layout first and then the pager, failing on the first missing one. A
 * returned instance therefore holds both, ready for code that links the tabs to the pager pages.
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

import com.landarix.basicres.view.widget.tablayout.TattooPreviewMaterialTabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragemntTemplatesPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TattooPreviewMaterialTabLayout tabLayout;

  @NonNull
  public final ViewPager2 pager;

  public FragemntTemplatesPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TattooPreviewMaterialTabLayout tabLayout, @NonNull ViewPager2 pager) {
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
  public static FragemntTemplatesPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragemntTemplatesPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below instead of in the inflater, so the root is attached
    // only after inflation and before binding.
    View root = inflater.inflate(R.layout.fragemnt_templates_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragemntTemplatesPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast requires the view with id tabLayout to be a TattooPreviewMaterialTabLayout;
      // another tab layout class here throws ClassCastException.
      id = R.id.tabLayout;
      TattooPreviewMaterialTabLayout tabLayout =
          (TattooPreviewMaterialTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new FragemntTemplatesPanelBinding((ConstraintLayout) rootView, tabLayout, pager);
    }
    // If the tab layout is missing the pager is never looked up, so only tabLayout is named even
    // when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
