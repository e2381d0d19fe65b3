/*
 * Binds the sticker panel fragment layout: a ConstraintLayout root holding an inner
 * ConstraintLayout, an ImageView, a NewMaterialTabLayout, a plain View and a ViewPager2. The
 * inflate overloads build the tree from lw_sticker_panel_fragment and pass it to bind. bind looks
 * up the five children in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. Once built, the binding's final fields keep the same views for as long as it is
 * held.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources.R;

public final class LwStickerPanelFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout moreContainer;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final NewMaterialTabLayout groupTabs;

  /**
   * Typed as View, so the view under v_dividing can be of any class.
   */
  @NonNull
  public final View dividing;

  @NonNull
  public final ViewPager2 groupPager;

  public LwStickerPanelFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMore, @NonNull ImageView ivMore,
      @NonNull NewMaterialTabLayout tlStickerGroup, @NonNull View vDividing,
      @NonNull ViewPager2 vpStickerGroup) {
    this.root = rootView;
    this.moreContainer = clMore;
    this.moreIcon = ivMore;
    this.groupTabs = tlStickerGroup;
    this.dividing = vDividing;
    this.groupPager = vpStickerGroup;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LwStickerPanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LwStickerPanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false takes layout params from parent without adding the root. A true
    // attachToParent then relies on parent being non-null for addView.
    View root = inflater.inflate(R.layout.lw_sticker_panel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LwStickerPanelFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Order is cl_more, iv_more, tl_sticker_group, v_dividing, vp_sticker_group. If both
    // v_dividing and vp_sticker_group are absent, id is R.id.v_dividing on exit, so only that id
    // is reported.
    missingId: {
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
      // This is the one lookup with no cast, so only absence fails here, never the view's type.
      View dividing = ViewBindings.findChildViewById(rootView, id);
      if (dividing == null) {
        break missingId;
      }

      id = R.id.vp_sticker_group;
      ViewPager2 groupPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (groupPager == null) {
        break missingId;
      }

      // This cast fails with ClassCastException when the root is not a ConstraintLayout.
      return new LwStickerPanelFragmentBinding((ConstraintLayout) rootView, moreContainer, moreIcon,
          groupTabs, dividing, groupPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
