/*
 * Gives typed access to the note_sticker_panel_fragment layout. Its root ConstraintLayout holds a
 * container exposed as more with its icon, a TabLayout exposed as stickerGroupTabs and a
 * ViewPager2 exposed as stickerGroupPager. inflate creates the tree and delegates to bind, which
 * resolves the four children in the order cl_more, iv_more, tl_sticker_group, vp_sticker_group.
 * The tab strip and pager are only exposed side by side, so any linking between them is left to
 * the caller.
 */
package com.landarix.note.databinding;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NoteStickerPanelFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout more;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TabLayout stickerGroupTabs;

  @NonNull
  public final ViewPager2 stickerGroupPager;

  /**
   * Ids map to renamed fields: cl_more to more, iv_more to moreIcon, tl_sticker_group to
   * stickerGroupTabs and vp_sticker_group to stickerGroupPager.
   */
  public NoteStickerPanelFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMore, @NonNull ImageView ivMore,
      @NonNull TabLayout tlStickerGroup, @NonNull ViewPager2 vpStickerGroup) {
    this.rootView = rootView;
    this.more = clMore;
    this.moreIcon = ivMore;
    this.stickerGroupTabs = tlStickerGroup;
    this.stickerGroupPager = vpStickerGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteStickerPanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteStickerPanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; it is attached below only when asked, and
    // then it must be non-null.
    View root = inflater.inflate(R.layout.note_sticker_panel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteStickerPanelFragmentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Lookups stop at the first failure. If cl_more and vp_sticker_group are both missing, only
      // cl_more is named in the exception.
      id = R.id.cl_more;
      ConstraintLayout clMore = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMore == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tl_sticker_group;
      TabLayout tlStickerGroup = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlStickerGroup == null) {
        break missingId;
      }

      id = R.id.vp_sticker_group;
      ViewPager2 vpStickerGroup = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpStickerGroup == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when bind receives a view that is not a
      // ConstraintLayout.
      return new NoteStickerPanelFragmentBinding((ConstraintLayout) rootView, clMore, ivMore,
          tlStickerGroup, vpStickerGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
