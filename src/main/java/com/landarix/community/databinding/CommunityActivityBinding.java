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

import m.N_2;
import m.P_2;

/**
 * Holds the five child views of community_activity plus its root. bind fails on the first one
 * missing.
 */
public final class CommunityActivityBinding implements ViewBinding {
  @N_2
  public final RelativeLayout rootView;

  @N_2
  public final ImageTabLayoutIndicator indicator;

  @N_2
  public final RelativeLayout container;

  @N_2
  public final SelectedBoldTabLayout tabLayout;

  @N_2
  public final ThemeToolbar toolbar;

  @N_2
  public final ViewPager2 viewPager;

  public CommunityActivityBinding(@N_2 RelativeLayout rootView,
      @N_2 ImageTabLayoutIndicator indicator, @N_2 RelativeLayout container,
      @N_2 SelectedBoldTabLayout tabLayout, @N_2 ThemeToolbar toolbar,
      @N_2 ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.container = container;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @N_2
  public static CommunityActivityBinding inflate(@N_2 LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from its XML attributes.
    return inflate(inflater, null, false);
  }

  @N_2
  public static CommunityActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind receives the layout root, not the parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.community_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static CommunityActivityBinding bind(@N_2 View rootView) {
    int id;
    // Each lookup sets id first, so after a break it names the missing view. The order is
    // indicator, container, tab_layout, toolbar, then view_pager.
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

      return new CommunityActivityBinding((RelativeLayout) rootView, indicator, container,
          tabLayout, toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
