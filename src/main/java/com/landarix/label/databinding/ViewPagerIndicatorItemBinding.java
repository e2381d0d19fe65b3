/*
 * View binding for the single-view page indicator dot layout: inflate creates it, optionally adds
 * it to the parent, and bind wraps the root.
 */
package com.landarix.label.databinding;

import app.label.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The one dot of view_pager_indicator_item (the label editor's function page indicator). */
public final class ViewPagerIndicatorItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ViewPagerIndicatorItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it is done below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_pager_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerIndicatorItemBinding bind(@NonNull View rootView) {
    // The layout has no child views with ids, so any view is accepted and wrapped without lookup
    // or type check.
    return new ViewPagerIndicatorItemBinding(rootView);
  }
}
