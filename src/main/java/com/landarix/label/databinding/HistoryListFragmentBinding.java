/*
 * Binds the history list screen: a FrameLayout root that must contain a RecyclerView with id
 * rvHistoryList. Both inflate overloads end in bind, which performs the single lookup and either
 * returns the holder or throws naming the missing id.
 */
package com.landarix.label.databinding;

import app.label.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class HistoryListFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvHistoryList;

  public HistoryListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvHistoryList) {
    this.rootView = rootView;
    this.rvHistoryList = rvHistoryList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout.historyListFragment, parent, false);
    // A non-null parent is needed whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryListFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // With one required child, the only way out of this block by break is a missing rvHistoryList.
    // On success the method returns from inside the block, so the throw below runs only on
    // failure.
    missingId: {
      id = AppResources.Id.rvHistoryList;
      RecyclerView rvHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryList == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new HistoryListFragmentBinding((FrameLayout) rootView, rvHistoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
