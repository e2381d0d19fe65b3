/*
 * Gives typed access to the views of the scan_record_activity layout, so callers do not have to
 * look views up by id themselves. A caller either inflates the layout through one of the two
 * inflate methods, both of which end in bind, or hands an already inflated root to bind directly.
 * bind looks up fourteen required child views in a fixed order and calls the constructor only when
 * every lookup has found a view. Otherwise it throws, naming the first id it could not find. Every
 * field is final and set once, so a binding always describes the one view tree it was built from.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class ScanRecordActivityBinding implements ViewBinding {
  /**
   * The layout root itself, not one of its children. bind casts it to ConstraintLayout, so a root
   * of any other type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbFiltrateGroup;

  @NonNull
  public final CheckBox cbRecordSelect;

  @NonNull
  public final FrameLayout flGroupList;

  @NonNull
  public final Group groupFiltrateGroupList;

  @NonNull
  public final ImageView ivRecordDelete;

  @NonNull
  public final ImageView ivRecordMove;

  @NonNull
  public final RecyclerView rvGroupList;

  @NonNull
  public final RecyclerView rvRecordList;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView tvEmptyGroup;

  @NonNull
  public final MaterialTextView tvGroupSetting;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final View vControlBar;

  @NonNull
  public final View vGroupListBg;

  /**
   * Stores the references as given and checks nothing. Going through bind is what makes sure they
   * are non-null and come from the same tree.
   */
  public ScanRecordActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbFiltrateGroup, @NonNull CheckBox cbRecordSelect,
      @NonNull FrameLayout flGroupList, @NonNull Group groupFiltrateGroupList,
      @NonNull ImageView ivRecordDelete, @NonNull ImageView ivRecordMove,
      @NonNull RecyclerView rvGroupList, @NonNull RecyclerView rvRecordList,
      @NonNull ThemeToolbar toolbar, @NonNull MaterialTextView tvEmptyGroup,
      @NonNull MaterialTextView tvGroupSetting, @NonNull AppCompatTextView tvTips,
      @NonNull View vControlBar, @NonNull View vGroupListBg) {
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

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere,
   * so the caller must add it to a hierarchy.
   */
  @NonNull
  public static ScanRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater build layout params
    // that suit the parent's type, and leaves attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.scan_record_activity, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanRecordActivityBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it identifies the view
    // that was missing.
    int id;
    // Any failed lookup breaks out of this labeled block, skips the constructor call and falls
    // through to the throw below.
    missingId: {
      id = R.id.cb_filtrate_group;
      // findChildViewById searches only beneath rootView, so an id that sits on the root itself is
      // not matched.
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

      // Reached only when all fourteen lookups returned a view.
      return new ScanRecordActivityBinding((ConstraintLayout) rootView, cbFiltrateGroup,
          cbRecordSelect, flGroupList, groupFiltrateGroupList, ivRecordDelete, ivRecordMove,
          rvGroupList, rvRecordList, toolbar, tvEmptyGroup, tvGroupSetting, tvTips, vControlBar,
          vGroupListBg);
    }
    // For example, if tv_tips is absent but the eleven lookups before it succeeded, id still holds
    // R.id.tv_tips, and getResourceName turns it into a package:type/entry string that ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here reports a layout that lacks a view at bind time, instead of leaving a null
    // field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
