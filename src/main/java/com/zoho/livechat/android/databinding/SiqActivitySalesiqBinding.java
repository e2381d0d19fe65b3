/*
 * Binds the main tabbed screen layout: a RelativeLayout root with a FrameLayout content container,
 * a toolbar, a title text view, a TabLayout and a CustomViewPager. Both inflate overloads load the
 * layout and pass its root to bind. bind resolves the five children one by one and builds the
 * binding only when all are present. On the first absent child it throws with that view's resource
 * name.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.customviews.CustomViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqActivitySalesiqBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Arguments must arrive in bind's lookup order (container, toolbar, title, tabs, pager), which
   * is not the field declaration order.
   */
  public SiqActivitySalesiqBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull Toolbar toolbar, @NonNull TextView titleView,
      @NonNull TabLayout tabLayout, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SiqActivitySalesiqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqActivitySalesiqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent while passing false lets the inflater size the root for that parent
    // without attaching it; attaching happens only through addView below.
    View root = inflater.inflate(R.layout.siq_activity_salesiq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqActivitySalesiqBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id just before it searches. For example, if the container is found
    // but the toolbar is not, id holds the toolbar ID at the break, so that is the view the error
    // names and the remaining three are never checked.
    missingId: {
      id = R.id.salesiq_content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.salesiq_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.salesiq_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.salesiq_tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.salesiq_view_pager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This cast only runs after all five lookups succeed, and it requires the root to be a
      // RelativeLayout.
      return new SiqActivitySalesiqBinding((RelativeLayout) rootView, contentContainer, toolbar,
          titleView, tabLayout, viewPager);
    }
    // getResourceName converts the failing ID to a readable type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
