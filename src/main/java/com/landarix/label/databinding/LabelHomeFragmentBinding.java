/*
 * Binds the label home layout into one object. The layout is a RelativeLayout root with a
 * create-label button, a toolbar, a tab row with its indicator, a ViewPager2 and an inner
 * RelativeLayout container. inflate expands the layout and passes it to bind. bind finds the six
 * children by id in declared order and either builds the binding or throws NullPointerException
 * naming the first id it could not find.
 */
package com.landarix.label.databinding;

import app.label.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.landarix.basicres.view.widget.tablayout.ImageTabLayoutIndicator;
import com.landarix.basicres.view.widget.tablayout.SelectedBoldTabLayout;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

public final class LabelHomeFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton createLabelButton;

  @NonNull
  public final ImageTabLayoutIndicator tabIndicator;

  /**
   * A child found under the id rlContainer, separate from rootView even though both are
   * RelativeLayouts; bind never puts the root itself in this field.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SelectedBoldTabLayout labelGroupTabs;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final ViewPager2 groupPager;

  public LabelHomeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton createLabelButton, @NonNull ImageTabLayoutIndicator tabIndicator,
      @NonNull RelativeLayout container, @NonNull SelectedBoldTabLayout labelGroupTabs,
      @NonNull ThemeToolbar toolbar, @NonNull ViewPager2 groupPager) {
    this.rootView = rootView;
    this.createLabelButton = createLabelButton;
    this.tabIndicator = tabIndicator;
    this.container = container;
    this.labelGroupTabs = labelGroupTabs;
    this.toolbar = toolbar;
    this.groupPager = groupPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. Passing parent with attachToRoot false still
   * lets the inflater build layout params for the root from its layout_ attributes.
   */
  @NonNull
  public static LabelHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.labelHomeFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelHomeFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // This lookup order fixes which id the error names. If both btnCreateLabel and vpGroupPager
      // are absent, id stops at btnCreateLabel, and only that one is reported.
      id = AppResources.Id.btnCreateLabel;
      MaterialButton createLabelButton = ViewBindings.findChildViewById(rootView, id);
      if (createLabelButton == null) {
        break missingId;
      }

      id = AppResources.Id.indicator;
      ImageTabLayoutIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = AppResources.Id.rlContainer;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = AppResources.Id.tlLabelGroup;
      SelectedBoldTabLayout labelGroupTabs = ViewBindings.findChildViewById(rootView, id);
      if (labelGroupTabs == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.vpGroupPager;
      ViewPager2 groupPager = ViewBindings.findChildViewById(rootView, id);
      if (groupPager == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is a ViewGroup other than RelativeLayout passes
      // every lookup and then fails with ClassCastException.
      return new LabelHomeFragmentBinding((RelativeLayout) rootView, createLabelButton, tabIndicator,
          container, labelGroupTabs, toolbar, groupPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
