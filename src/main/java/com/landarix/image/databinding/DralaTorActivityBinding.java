package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.landarix.basicres.view.widget.tablayout.ImageTabLayoutIndicator;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import m.N_2;
import m.P_2;

/** AI记录Activity布局的 ViewBinding */
public final class DralaTorActivityBinding implements ViewBinding {
  @N_2 public final ConstraintLayout root;
  /** Tab容器 */
  @N_2 public final ConstraintLayout tabContainer;
  /** Tab指示器 */
  @N_2 public final ImageTabLayoutIndicator tabIndicator;
  /** Tab布局 */
  @N_2 public final TabLayout tabLayout;
  /** 标题栏 */
  @N_2 public final ThemeToolbar toolbar;
  /** 分割线 */
  @N_2 public final View divider;
  /** ViewPager2列表 */
  @N_2 public final ViewPager2 listPager;
  /**
   * Stores all six child views plus the root as given; no null checks happen here, only in bind.
   */
  public DralaTorActivityBinding(@N_2 ConstraintLayout rootView,
      @N_2 ConstraintLayout clTab, @N_2 ImageTabLayoutIndicator indicator,
      @N_2 TabLayout tlGroup, @N_2 ThemeToolbar toolbar, @N_2 View vLine,
      @N_2 ViewPager2 vpList) {
    this.root = rootView;
    this.tabContainer = clTab;
    this.tabIndicator = indicator;
    this.tabLayout = tlGroup;
    this.toolbar = toolbar;
    this.divider = vLine;
    this.listPager = vpList;
  }

  @N_2
  public View C() {
    return root;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return root;
  }

  /** 创建实例，LayoutInflater 加载 */
  @N_2
  public static DralaTorActivityBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** 创建实例，LayoutInflater 加载 */
  @N_2
  public static DralaTorActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as this layout's root; parent only
    // supplies layout params.
    View root = inflater.inflate(AppResources.Layout2.ai_record_activity, parent, false);
    // Requires parent to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** 创建实例，View 绑定 */
  @N_2
  public static DralaTorActivityBinding bind(@N_2 View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; id is updated before each one, so the thrown message names the
      // first missing view and the search stops there.
      id = AppResources.Id.cl_tab;
      ConstraintLayout clTab = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTab == null) {
        break missingId;
      }

      id = AppResources.Id.indicator;
      // Each cast assumes the layout declares this exact type under the id; another type throws
      // ClassCastException, not the missing-view error.
      ImageTabLayoutIndicator indicator = (ImageTabLayoutIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = AppResources.Id.tl_group;
      TabLayout tlGroup = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlGroup == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.v_line;
      // No cast, so any View under v_line fits.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = AppResources.Id.vp_list;
      ViewPager2 vpList = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpList == null) {
        break missingId;
      }

      return new DralaTorActivityBinding((ConstraintLayout) rootView, clTab, indicator, tlGroup,
          toolbar, vLine, vpList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
