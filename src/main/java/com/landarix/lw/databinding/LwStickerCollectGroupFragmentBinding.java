/*
 * Binds the sticker collect-group fragment layout, whose ConstraintLayout root holds a FrameLayout
 * page, a VerticalTabLayout and a ViewPager2. inflate builds the tree from
 * lw_sticker_collect_group_fragment and always hands it to bind. bind finds the three children in
 * a fixed order and throws a NullPointerException naming the first absent id. The fields are final
 * and set once, so a binding keeps pointing at the views of the tree it was built from.
 */
package com.landarix.lw.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.landarix.basicres.view.widget.tablayout.verticaltablayout.VerticalTabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources.R;

public final class LwStickerCollectGroupFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout defaultPage;

  @NonNull
  public final VerticalTabLayout tabLayout;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Stores the views exactly as passed, without checking that they belong to one tree; bind is the
   * path that guarantees they do.
   */
  public LwStickerCollectGroupFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flDefaultPage, @NonNull VerticalTabLayout tlStickerCollectGroup,
      @NonNull ViewPager2 vpStickerCollectGroup) {
    this.root = rootView;
    this.defaultPage = flDefaultPage;
    this.tabLayout = tlStickerCollectGroup;
    this.pager = vpStickerCollectGroup;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LwStickerCollectGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LwStickerCollectGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params, since attach is false. A true attachToParent
    // with a null parent fails on addView.
    View root = inflater.inflate(R.layout.lw_sticker_collect_group_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LwStickerCollectGroupFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Order is fl_default_page, tl_sticker_collect_group, vp_sticker_collect_group. When the tab
    // layout and pager are both missing, the message names only tl_sticker_collect_group.
    missingId: {
      id = R.id.fl_default_page;
      FrameLayout defaultPage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (defaultPage == null) {
        break missingId;
      }

      id = R.id.tl_sticker_collect_group;
      // If the view found under this id is not a VerticalTabLayout, the cast throws
      // ClassCastException instead of reaching the missing-view message.
      VerticalTabLayout tabLayout = (VerticalTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_sticker_collect_group;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new LwStickerCollectGroupFragmentBinding((ConstraintLayout) rootView, defaultPage,
          tabLayout, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
