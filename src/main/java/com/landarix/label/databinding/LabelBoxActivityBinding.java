/*
 * Binds a RelativeLayout root with two RadioButtons, a RadioGroup and a FragmentContainerView.
 * Either inflate overload creates the labelBoxActivity layout and calls bind. bind looks up
 * rbHistory, rbHome, rgNavigationBar and vContainer in that order, then builds the holder from the
 * four children plus the root. If any is absent, it stops at that one and throws a
 * NullPointerException carrying its resource name, so later views are not searched.
 */
package com.landarix.label.databinding;

import app.label.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LabelBoxActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RadioButton rbHistory;

  @NonNull
  public final RadioButton rbHome;

  @NonNull
  public final RadioGroup rgNavigationBar;

  @NonNull
  public final FragmentContainerView vContainer;

  public LabelBoxActivityBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton rbHistory,
      @NonNull RadioButton rbHome, @NonNull RadioGroup rgNavigationBar,
      @NonNull FragmentContainerView vContainer) {
    this.rootView = rootView;
    this.rbHistory = rbHistory;
    this.rbHome = rbHome;
    this.rgNavigationBar = rgNavigationBar;
    this.vContainer = vContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelBoxActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelBoxActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout.labelBoxActivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelBoxActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id tracks the current lookup, so on a break it still holds the id whose view came back null.
    // For example, it holds AppResources.Id.rgNavigationBar when both radio buttons are found but
    // the group is not.
    missingId: {
      id = AppResources.Id.rbHistory;
      RadioButton rbHistory = ViewBindings.findChildViewById(rootView, id);
      if (rbHistory == null) {
        break missingId;
      }

      id = AppResources.Id.rbHome;
      RadioButton rbHome = ViewBindings.findChildViewById(rootView, id);
      if (rbHome == null) {
        break missingId;
      }

      id = AppResources.Id.rgNavigationBar;
      RadioGroup rgNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (rgNavigationBar == null) {
        break missingId;
      }

      id = AppResources.Id.vContainer;
      FragmentContainerView vContainer = ViewBindings.findChildViewById(rootView, id);
      if (vContainer == null) {
        break missingId;
      }

      return new LabelBoxActivityBinding((RelativeLayout) rootView, rbHistory, rbHome,
          rgNavigationBar, vContainer);
    }
    // Reached only through a break. The name is resolved through the root view's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
