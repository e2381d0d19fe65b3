/*
 * Binds the record_list_fragment layout, whose root is a LinearLayout, to a RecyclerView
 * (rv_record_list) and a MaterialTextView (tv_old_data_hint). The other bindings here use a
 * ConstraintLayout or FrameLayout root. inflate delegates to bind, which resolves both ids and
 * throws on the first absent one. getRootView returns the root typed as LinearLayout, while
 * getRoot returns it as a plain View for the ViewBinding interface.
 */
package com.landarix.image.databinding;

import app.config4.AppResources.Id;
import app.config4.AppResources.Layout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class RecordListFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recordListView;

  @NonNull
  public final MaterialTextView oldDataHintView;

  public RecordListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvRecordList, @NonNull MaterialTextView tvOldDataHint) {
    this.rootView = rootView;
    this.recordListView = rvRecordList;
    this.oldDataHintView = tvOldDataHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
  @NonNull
  public static RecordListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull
  public static RecordListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach disabled lets the inflater build the root's layout params from
    // the parent while still returning the inflated LinearLayout for bind.
    View root = inflater.inflate(Layout.record_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public static RecordListFragmentBinding bind(@NonNull View rootView) {
    RecyclerView rvRecordList = ViewBindings.findChildViewById(rootView, Id.rv_record_list);
    if (rvRecordList == null) {
          String missingId = rootView.getResources().getResourceName(Id.rv_record_list);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    MaterialTextView tvOldDataHint = ViewBindings.findChildViewById(rootView, Id.tv_old_data_hint);
    if (tvOldDataHint == null) {
          String missingId = rootView.getResources().getResourceName(Id.tv_old_data_hint);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // This LinearLayout cast must agree with the field and getRootView types; changing the
    // layout's root element requires changing all three.
    return new RecordListFragmentBinding((LinearLayout) rootView, rvRecordList, tvOldDataHint);
  }
  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }
}
