/*
 * Binds layout ai_record_activity: a ConstraintLayout root with a tab container, an
 * ImageTabLayoutIndicator, a TabLayout, a ThemeToolbar, a divider View and a ViewPager2. inflate
 * hands the inflated root to bind. bind searches the six children in a fixed order and throws
 * NullPointerException naming the first missing id.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** AI记录Activity布局的 ViewBinding */
public final class DralaTorActivityBinding implements ViewBinding {
  /**
   * The same view bind received, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull public final ConstraintLayout root;
  /** Tab容器 */
  @NonNull public final ConstraintLayout tabContainer;
  /** Tab指示器 */
  @NonNull public final ImageTabLayoutIndicator tabIndicator;
  /** Tab布局 */
  @NonNull public final TabLayout tabLayout;
  /** 标题栏 */
  @NonNull public final ThemeToolbar toolbar;
  /** 分割线 */
  @NonNull public final View divider;
  /** ViewPager2列表 */
  @NonNull public final ViewPager2 listPager;
  /**
   * Assigns the root and six children as given, with no checks; bind is what guarantees they
   * exist.
   */
  public DralaTorActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTab, @NonNull ImageTabLayoutIndicator indicator,
      @NonNull TabLayout tlGroup, @NonNull ThemeToolbar toolbar, @NonNull View vLine,
      @NonNull ViewPager2 vpList) {
    this.root = rootView;
    this.tabContainer = clTab;
    this.tabIndicator = indicator;
    this.tabLayout = tlGroup;
    this.toolbar = toolbar;
    this.divider = vLine;
    this.listPager = vpList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /** 创建实例，LayoutInflater 加载 */
  @NonNull
  public static DralaTorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** 创建实例，LayoutInflater 加载 */
  @NonNull
  public static DralaTorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is ai_record_activity. attachToRoot false keeps the return value as
    // the layout root for bind, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.ai_record_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** 创建实例，View 绑定 */
  @NonNull
  public static DralaTorActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.Id.cl_tab;
      ConstraintLayout clTab = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTab == null) {
        break missingId;
      }

      // If the view with this id is not an ImageTabLayoutIndicator, the cast throws
      // ClassCastException rather than reaching the missing-id path.
      id = AppResources.Id.indicator;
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
      // No cast for the divider, since it is held as a plain View.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = AppResources.Id.vp_list;
      ViewPager2 vpList = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpList == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null. For example, if toolbar is absent,
      // the break leaves id as toolbar, and v_line and vp_list are never searched.
      return new DralaTorActivityBinding((ConstraintLayout) rootView, clTab, indicator, tlGroup,
          toolbar, vLine, vpList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
