/*
 * Holds typed references to the group settings screen: a ConstraintLayout root with a select
 * checkbox, a delete icon, the group RecyclerView, a toolbar and a control bar view. inflate
 * builds the layout and hands its root to bind, which finds the five children in order and throws
 * naming the first missing id.
 */
package com.landarix.scan.databinding;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class GroupSettingActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final RecyclerView groupRecyclerView;

  @NonNull
  public final ThemeToolbar toolbar;

  /**
   * Bound from v_control_bar as a plain View, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View controlBar;

  public GroupSettingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull ImageView ivDelete, @NonNull RecyclerView rvGroupList,
      @NonNull ThemeToolbar toolbar, @NonNull View vControlBar) {
    this.rootView = rootView;
    this.selectCheckBox = cbSelect;
    this.deleteImageView = ivDelete;
    this.groupRecyclerView = rvGroupList;
    this.toolbar = toolbar;
    this.controlBar = vControlBar;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root for bind; the parent only
    // supplies layout parameters, and the view is added to it by hand below.
    View root = inflater.inflate(R.layout.group_setting_activity, parent, false);
    // When true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupSettingActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the first missing view and the remaining
    // lookups never run.
    missingId: {
      id = R.id.cb_select;
      CheckBox selectCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.rv_group_list;
      RecyclerView groupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupRecyclerView == null) {
        break missingId;
      }

      // R.id.toolbar also names the enhancement screen's toolbar; here the search is limited to
      // rootView, and the result is taken as a ThemeToolbar, so a view of another class under this
      // id throws ClassCastException.
      id = R.id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_control_bar;
      View controlBar = ViewBindings.findChildViewById(rootView, id);
      if (controlBar == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException.
      return new GroupSettingActivityBinding((ConstraintLayout) rootView, selectCheckBox,
          deleteImageView, groupRecyclerView, toolbar, controlBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
