/*
 * Gives typed access to the note_sticker_series_list_fragment layout: a FrameLayout root
 * containing one RecyclerView exposed as stickerList. Either inflate overload ends in bind, which
 * resolves the list by id inside the given root and constructs the binding. If the list is
 * missing, bind reports its resource name in a NullPointerException.
 */
package com.landarix.note.databinding;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NoteStickerSeriesListFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView stickerList;

  public NoteStickerSeriesListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvStickerList) {
    this.rootView = rootView;
    this.stickerList = rvStickerList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteStickerSeriesListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteStickerSeriesListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so its layout params apply, and the view is added
    // manually afterwards. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.note_sticker_series_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteStickerSeriesListFragmentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // The same sticker_list id is used in another list layout; the search stays within rootView,
      // so each binding finds its own list.
      id = R.id.sticker_list;
      RecyclerView rvStickerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvStickerList == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException even though the list lookup
      // succeeded.
      return new NoteStickerSeriesListFragmentBinding((FrameLayout) rootView, rvStickerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
