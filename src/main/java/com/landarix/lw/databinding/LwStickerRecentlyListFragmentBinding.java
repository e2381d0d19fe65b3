/*
 * Binds the recently-used sticker list fragment layout: a FrameLayout root with a single
 * RecyclerView. inflate builds the tree and always calls bind, which finds the list by id. bind
 * returns the binding when the list is present and otherwise throws, so a failure can only name
 * rv_sticker_list.
 */
package com.landarix.lw.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources.R;

public final class LwStickerRecentlyListFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView stickerList;

  public LwStickerRecentlyListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvStickerList) {
    this.root = rootView;
    this.stickerList = rvStickerList;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LwStickerRecentlyListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LwStickerRecentlyListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Since attach is false, parent contributes only layout params. The root is added in the next
    // step, and only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.lw_sticker_recently_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LwStickerRecentlyListFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.rv_sticker_list;
      RecyclerView stickerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (stickerList == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout throws ClassCastException on this cast.
      return new LwStickerRecentlyListFragmentBinding((FrameLayout) rootView, stickerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
