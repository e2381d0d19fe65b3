/*
 * Binds the tattoo material panel layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up the tab layout and the pager by id
 * and keeps them, with the root cast to ConstraintLayout, in final fields. If either view is
 * absent, bind throws a NullPointerException naming the first missing id.
 */
package com.landarix.imgpanel.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.landarix.basicres.view.widget.tablayout.TattooPreviewMaterialTabLayout;
import com.landarix.phomemo.R;

import androidx.viewbinding.ViewBinding;

public final class FragemntTattooMaterialPanelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TattooPreviewMaterialTabLayout tlTemplateGroup;

  public final ViewPager2 vpList;

  public FragemntTattooMaterialPanelBinding(ConstraintLayout rootView,
      TattooPreviewMaterialTabLayout tlTemplateGroup, ViewPager2 vpList) {
    this.rootView = rootView;
    this.tlTemplateGroup = tlTemplateGroup;
    this.vpList = vpList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragemntTattooMaterialPanelBinding inflate(LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  public static FragemntTattooMaterialPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so bind sees the layout's own root. It is added to parent
    // afterwards only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragemnt_tattoo_material_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragemntTattooMaterialPanelBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tl_template_group;
      TattooPreviewMaterialTabLayout tlTemplateGroup =
          (TattooPreviewMaterialTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlTemplateGroup == null) {
        break missingId;
      }

      id = R.id.vp_list;
      ViewPager2 vpList = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpList == null) {
        break missingId;
      }

      // The root must be the layout's ConstraintLayout, or this cast fails with
      // ClassCastException.
      return new FragemntTattooMaterialPanelBinding((ConstraintLayout) rootView, tlTemplateGroup,
          vpList);
    }
    // getResourceName turns the integer id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
