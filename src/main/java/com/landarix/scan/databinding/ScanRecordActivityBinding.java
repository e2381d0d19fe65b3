package com.landarix.scan.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import m.N_2;
import m.P_2;

import res.R;

/**
 * Holds the views of R.layout.scan_record_activity. Each field is set once in the constructor and
 * never reassigned.
 */
public final class ScanRecordActivityBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final CheckBox cbFiltrateGroup;

  @N_2
  public final CheckBox cbRecordSelect;

  @N_2
  public final FrameLayout flGroupList;

  @N_2
  public final Group groupFiltrateGroupList;

  @N_2
  public final ImageView ivRecordDelete;

  @N_2
  public final ImageView ivRecordMove;

  @N_2
  public final RecyclerView rvGroupList;

  @N_2
  public final RecyclerView rvRecordList;

  @N_2
  public final ThemeToolbar toolbar;

  @N_2
  public final MaterialTextView tvEmptyGroup;

  @N_2
  public final MaterialTextView tvGroupSetting;

  @N_2
  public final AppCompatTextView tvTips;

  @N_2
  public final View vControlBar;

  @N_2
  public final View vGroupListBg;

  public ScanRecordActivityBinding(@N_2 ConstraintLayout rootView,
      @N_2 CheckBox cbFiltrateGroup, @N_2 CheckBox cbRecordSelect,
      @N_2 FrameLayout flGroupList, @N_2 Group groupFiltrateGroupList,
      @N_2 ImageView ivRecordDelete, @N_2 ImageView ivRecordMove,
      @N_2 RecyclerView rvGroupList, @N_2 RecyclerView rvRecordList,
      @N_2 ThemeToolbar toolbar, @N_2 MaterialTextView tvEmptyGroup,
      @N_2 MaterialTextView tvGroupSetting, @N_2 AppCompatTextView tvTips,
      @N_2 View vControlBar, @N_2 View vGroupListBg) {
    this.rootView = rootView;
    this.cbFiltrateGroup = cbFiltrateGroup;
    this.cbRecordSelect = cbRecordSelect;
    this.flGroupList = flGroupList;
    this.groupFiltrateGroupList = groupFiltrateGroupList;
    this.ivRecordDelete = ivRecordDelete;
    this.ivRecordMove = ivRecordMove;
    this.rvGroupList = rvGroupList;
    this.rvRecordList = rvRecordList;
    this.toolbar = toolbar;
    this.tvEmptyGroup = tvEmptyGroup;
    this.tvGroupSetting = tvGroupSetting;
    this.tvTips = tvTips;
    this.vControlBar = vControlBar;
    this.vGroupListBg = vGroupListBg;
  }

  /**
   * Returns the same root view as getRoot(), typed only as View.
   */
  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @N_2
  public static ScanRecordActivityBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static ScanRecordActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching. When attachToParent is true the root is added
    // afterwards with addView, so parent must not be null in that case or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.scan_record_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static ScanRecordActivityBinding bind(@N_2 View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was not
    // found.
    int id;
    // The lookups run in field order and the first null result breaks out. Later views are not
    // checked, so each failure reports only one missing ID.
    missingId: {
      id = R.id.cb_filtrate_group;
      CheckBox cbFiltrateGroup = ViewBindings.findChildViewById(rootView, id);
      if (cbFiltrateGroup == null) {
        break missingId;
      }

      id = R.id.cb_record_select;
      CheckBox cbRecordSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbRecordSelect == null) {
        break missingId;
      }

      id = R.id.fl_group_list;
      FrameLayout flGroupList = ViewBindings.findChildViewById(rootView, id);
      if (flGroupList == null) {
        break missingId;
      }

      id = R.id.group_filtrate_group_list;
      Group groupFiltrateGroupList = ViewBindings.findChildViewById(rootView, id);
      if (groupFiltrateGroupList == null) {
        break missingId;
      }

      id = R.id.iv_record_delete;
      ImageView ivRecordDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordDelete == null) {
        break missingId;
      }

      id = R.id.iv_record_move;
      ImageView ivRecordMove = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordMove == null) {
        break missingId;
      }

      id = R.id.rv_group_list;
      RecyclerView rvGroupList = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupList == null) {
        break missingId;
      }

      id = R.id.rv_record_list;
      RecyclerView rvRecordList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty_group;
      MaterialTextView tvEmptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyGroup == null) {
        break missingId;
      }

      id = R.id.tv_group_setting;
      MaterialTextView tvGroupSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupSetting == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_control_bar;
      View vControlBar = ViewBindings.findChildViewById(rootView, id);
      if (vControlBar == null) {
        break missingId;
      }

      id = R.id.v_group_list_bg;
      View vGroupListBg = ViewBindings.findChildViewById(rootView, id);
      if (vGroupListBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ScanRecordActivityBinding((ConstraintLayout) rootView, cbFiltrateGroup,
          cbRecordSelect, flGroupList, groupFiltrateGroupList, ivRecordDelete, ivRecordMove,
          rvGroupList, rvRecordList, toolbar, tvEmptyGroup, tvGroupSetting, tvTips, vControlBar,
          vGroupListBg);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its "package:type/name"
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
