/*
 * Binds the sticker_list_fragment layout, whose root is itself the RecyclerView, so getRoot and
 * rvStickerList refer to the same object. inflate creates the root detached, attaches it on
 * request, and passes it to bind.
 */
package com.landarix.label.databinding;

import app.label.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class StickerListFragmentBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvStickerList;

  public StickerListFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvStickerList) {
    this.rootView = rootView;
    this.rvStickerList = rvStickerList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sticker_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerListFragmentBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only case rejected by an explicit check. A root
    // that is not a RecyclerView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root, so no id lookup is needed.
    RecyclerView rvStickerList = (RecyclerView) rootView;

    return new StickerListFragmentBinding((RecyclerView) rootView, rvStickerList);
  }
}
