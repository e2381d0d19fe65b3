/*
 * Gives typed access to the record list screen layout: a RecyclerView for the records and a hint
 * text view. inflate loads the layout and hands its root to bind. bind finds both children by id
 * and wraps them with the root, or throws a NullPointerException naming the first one missing.
 */
package com.landarix.note.databinding;

import app.note.config.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class RecordListFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRecordList;

  @NonNull
  public final MaterialTextView tvOldDataHint;

  public RecordListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvRecordList, @NonNull MaterialTextView tvOldDataHint) {
    this.rootView = rootView;
    this.rvRecordList = rvRecordList;
    this.tvOldDataHint = tvOldDataHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params. The caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(ResourceIds.Layout2.recordListFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordListFragmentBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the view that was not found.
    int id;
    missingId: {
      id = ResourceIds.Id.rvRecordList;
      // findChildViewById searches below the root, so the root view itself cannot supply this id.
      RecyclerView rvRecordList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordList == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvOldDataHint;
      MaterialTextView tvOldDataHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOldDataHint == null) {
        break missingId;
      }

      // Casting only after both lookups succeed means a root that is not a LinearLayout throws
      // ClassCastException, not the missing-view error.
      return new RecordListFragmentBinding((LinearLayout) rootView, rvRecordList, tvOldDataHint);
    }
    // The message carries the readable resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
