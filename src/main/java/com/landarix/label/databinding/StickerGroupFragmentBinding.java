/*
 * Binds the sticker_group_fragment layout, a LinearLayout root holding the TabLayout
 * tlStickerGroup and the ViewPager2 vpStickerGroup, to final fields. inflate creates the root
 * detached, attaches it only on request, and passes it to bind, which needs both views.
 */
package com.landarix.label.databinding;

import app.label.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class StickerGroupFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tlStickerGroup;

  @NonNull
  public final ViewPager2 vpStickerGroup;

  public StickerGroupFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tlStickerGroup, @NonNull ViewPager2 vpStickerGroup) {
    this.rootView = rootView;
    this.tlStickerGroup = tlStickerGroup;
    this.vpStickerGroup = vpStickerGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params; it is not attached here.
    View root = inflater.inflate(R.layout.sticker_group_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerGroupFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The tab layout is searched first. If it is missing, id stays R.id.tlStickerGroup and the
      // pager is not looked up. If only the pager is missing, the message names vpStickerGroup
      // instead.
      id = R.id.tlStickerGroup;
      TabLayout tlStickerGroup = ViewBindings.findChildViewById(rootView, id);
      if (tlStickerGroup == null) {
        break missingId;
      }

      id = R.id.vpStickerGroup;
      ViewPager2 vpStickerGroup = ViewBindings.findChildViewById(rootView, id);
      if (vpStickerGroup == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new StickerGroupFragmentBinding((LinearLayout) rootView, tlStickerGroup,
          vpStickerGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
