/*
 * Gives typed access to the views of the community_activity layout: a RelativeLayout root with an
 * ImageTabLayoutIndicator, a nested RelativeLayout container, a SelectedBoldTabLayout, a
 * ThemeToolbar and a ViewPager2. Both inflate overloads pass the inflated root to bind, which
 * looks up the five children in field order and builds the binding only when all are present.
 * Otherwise bind throws a NullPointerException naming the first absent id.
 */
package com.landarix.community.databinding;

import community.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.landarix.basicres.view.widget.tablayout.ImageTabLayoutIndicator;
import com.landarix.basicres.view.widget.tablayout.SelectedBoldTabLayout;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CommunityActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageTabLayoutIndicator indicator;

  /**
   * A RelativeLayout found by id inside the root; it is a separate view from rootView, even though
   * both share the same class.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SelectedBoldTabLayout tabLayout;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  public CommunityActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageTabLayoutIndicator indicator, @NonNull RelativeLayout container,
      @NonNull SelectedBoldTabLayout tabLayout, @NonNull ThemeToolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.container = container;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; addView below does the
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.community_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so after a break id names the missing view. Example: if
    // tab_layout and view_pager are both absent, the error names tab_layout, since view_pager is
    // never searched.
    missingId: {
      id = R.id.indicator;
      ImageTabLayoutIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SelectedBoldTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root handed to bind must itself be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new CommunityActivityBinding((RelativeLayout) rootView, indicator, container,
          tabLayout, toolbar, viewPager);
    }
    // Converts the numeric id to its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
