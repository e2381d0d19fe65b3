/*
 * Binds the history fragment layout: a ConstraintLayout root with a toolbar, a tab row with its
 * indicator, a ViewPager2 and an included manage bar. bind looks up the children by id in a fixed
 * order. For the included bar, it wraps the found view in a ThemeManageBarIncludeBinding, so the
 * views inside the bar are reached through manageBar rather than through this class. An absent
 * child makes bind throw NullPointerException naming its id; on success every field is set.
 */
package com.landarix.label.databinding;

import app.label.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.landarix.basicres.databinding.ThemeManageBarIncludeBinding;
import com.landarix.basicres.view.widget.tablayout.ImageTabLayoutIndicator;
import com.landarix.basicres.view.widget.tablayout.SelectedBoldTabLayout;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

public final class LabelHistoryFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageTabLayoutIndicator tabIndicator;

  @NonNull
  public final ThemeManageBarIncludeBinding manageBar;

  @NonNull
  public final SelectedBoldTabLayout historyTypeTabs;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final ViewPager2 historyPager;

  public LabelHistoryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageTabLayoutIndicator tabIndicator,
      @NonNull ThemeManageBarIncludeBinding manageBar,
      @NonNull SelectedBoldTabLayout historyTypeTabs, @NonNull ThemeToolbar toolbar,
      @NonNull ViewPager2 historyPager) {
    this.rootView = rootView;
    this.tabIndicator = tabIndicator;
    this.manageBar = manageBar;
    this.historyTypeTabs = historyTypeTabs;
    this.toolbar = toolbar;
    this.historyPager = historyPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.labelHistoryFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelHistoryFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = AppResources.Id.indicator;
      ImageTabLayoutIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = AppResources.Id.manageBar;
      // The bar is first found as a plain View, so this null check covers only the bar's own root
      // view; anything inside the bar is left to ThemeManageBarIncludeBinding.bind.
      View manageBarView = ViewBindings.findChildViewById(rootView, id);
      if (manageBarView == null) {
        break missingId;
      }
      // Runs after the bar's null check and before the remaining lookups, so any exception it
      // throws comes before tlHistoryType, toolbar and vpHistory are searched for.
      ThemeManageBarIncludeBinding manageBar = ThemeManageBarIncludeBinding.bind(manageBarView);

      id = AppResources.Id.tlHistoryType;
      SelectedBoldTabLayout historyTypeTabs = ViewBindings.findChildViewById(rootView, id);
      if (historyTypeTabs == null) {
        break missingId;
      }

      // The toolbar and indicator ids are also used by other layouts. The search covers only this
      // root's tree, so it finds this screen's views.
      id = AppResources.Id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.vpHistory;
      ViewPager2 historyPager = ViewBindings.findChildViewById(rootView, id);
      if (historyPager == null) {
        break missingId;
      }

      return new LabelHistoryFragmentBinding((ConstraintLayout) rootView, tabIndicator, manageBar,
          historyTypeTabs, toolbar, historyPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
