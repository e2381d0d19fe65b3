package com.landarix.lw.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.landarix.basicres.view.widget.tablayout.NewMaterialTabLayout;

import m.N_2;
import m.P_2;

import resources.R;

/**
 * Binding for lw_sticker_panel_fragment: a "more" container and icon, group tabs, a divider and a
 * group pager, all required.
 */
public final class LwStickerPanelFragmentBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout root;

  @N_2
  public final ConstraintLayout moreContainer;

  @N_2
  public final ImageView moreIcon;

  @N_2
  public final NewMaterialTabLayout groupTabs;

  /**
   * Typed as a plain View, so any view class under v_dividing fits.
   */
  @N_2
  public final View dividing;

  @N_2
  public final ViewPager2 groupPager;

  public LwStickerPanelFragmentBinding(@N_2 ConstraintLayout rootView,
      @N_2 ConstraintLayout clMore, @N_2 ImageView ivMore,
      @N_2 NewMaterialTabLayout tlStickerGroup, @N_2 View vDividing,
      @N_2 ViewPager2 vpStickerGroup) {
    this.root = rootView;
    this.moreContainer = clMore;
    this.moreIcon = ivMore;
    this.groupTabs = tlStickerGroup;
    this.dividing = vDividing;
    this.groupPager = vpStickerGroup;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @N_2
  public View C() {
    return root;
  }

  @N_2
  public static LwStickerPanelFragmentBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static LwStickerPanelFragmentBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.lw_sticker_panel_fragment, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static LwStickerPanelFragmentBinding bind(@N_2 View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked in this order; when several views are missing, only the earliest absent one is
      // named.
      id = R.id.cl_more;
      ConstraintLayout moreContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreContainer == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.tl_sticker_group;
      NewMaterialTabLayout groupTabs = (NewMaterialTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupTabs == null) {
        break missingId;
      }

      id = R.id.v_dividing;
      // There is no cast here, so this lookup can fail only on absence, not on type.
      View dividing = ViewBindings.findChildViewById(rootView, id);
      if (dividing == null) {
        break missingId;
      }

      id = R.id.vp_sticker_group;
      ViewPager2 groupPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (groupPager == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LwStickerPanelFragmentBinding((ConstraintLayout) rootView, moreContainer, moreIcon,
          groupTabs, dividing, groupPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
