/*
 * Inflates the doc_group_activity layout, or wraps a copy that is already inflated, and exposes
 * its six required child views plus one nested include binding as final fields. Both inflate
 * overloads end in bind. bind looks each view up by id in a fixed order. It then either builds the
 * binding through the constructor or throws, naming the first id it could not find. The layout's
 * root element must be a ConstraintLayout, because bind casts it to that type.
 */
package com.landarix.document.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import res.R;

import com.landarix.basicres.databinding.ThemeManageBarIncludeBinding;
import com.landarix.basicres.view.widget.tablayout.ImageTabLayoutIndicator;
import com.landarix.basicres.view.widget.tablayout.SelectedBoldTabLayout;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DocGroupActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageTabLayoutIndicator indicator;

  @NonNull
  public final ImageView imageView;

  /**
   * This field holds the binding of an included layout, not a view; bind builds it from the view
   * found under doc_group_manage_bar.
   */
  @NonNull
  public final ThemeManageBarIncludeBinding manageBar;

  @NonNull
  public final SelectedBoldTabLayout tabLayout;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final ViewPager2 pager;

  public DocGroupActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageTabLayoutIndicator indicator, @NonNull ImageView imageView,
      @NonNull ThemeManageBarIncludeBinding manageBar, @NonNull SelectedBoldTabLayout tabLayout,
      @NonNull ThemeToolbar toolbar, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.imageView = imageView;
    this.manageBar = manageBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DocGroupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocGroupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout parameters and never attaches the view itself;
    // attaching happens below, and only when asked, so parent must then be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.doc_group_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocGroupActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.doc_group_indicator;
      ImageTabLayoutIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.doc_group_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.doc_group_manage_bar;
      // A plain View is enough here because ThemeManageBarIncludeBinding.bind resolves the typed
      // views inside the included layout.
      View manageBar = ViewBindings.findChildViewById(rootView, id);
      if (manageBar == null) {
        break missingId;
      }
      ThemeManageBarIncludeBinding binding_manageBar = ThemeManageBarIncludeBinding.bind(manageBar);

      id = R.id.doc_group_tab_layout;
      SelectedBoldTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.doc_group_toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.doc_group_pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // This line runs only when every lookup above found its view; the cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new DocGroupActivityBinding((ConstraintLayout) rootView, indicator, imageView,
          binding_manageBar, tabLayout, toolbar, pager);
    }
    // id still holds the value set just before the lookup that failed. For example, if the
    // indicator is found but doc_group_image is not, the message names doc_group_image.
    // getResourceName turns the numeric id into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
