/*
 * Gives typed references to the three views of material_fragment plus its LinearLayout root.
 * inflate inflates the layout, optionally adds it to a parent, then hands the root to bind. bind
 * looks up the tab layout, its indicator and the pager by id in that order and builds the binding
 * only when all three are found; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.landarix.phomemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.landarix.basicres.view.widget.tablayout.ImageTabLayoutIndicator;
import com.landarix.phomemo.R;

/**
 * Binding for material_fragment: the material groups' tab strip, its indicator and the group pager.
 */
public final class MaterialFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageTabLayoutIndicator tabIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  public MaterialFragmentBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ImageTabLayoutIndicator tabIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tabIndicator = tabIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout params; addView then attaches it, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.material_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialFragmentBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, if one returns null, the throw below names that
    // view.
    int id = R.id.tabLayout;
    TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
    if (tabLayout != null) {
      id = R.id.tabIndicator;
      ImageTabLayoutIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator != null) {
        id = R.id.viewPager;
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager != null) {
          // Reached only when all three lookups succeeded; the cast throws ClassCastException if
          // the layout's root is not a LinearLayout.
          return new MaterialFragmentBinding((LinearLayout) rootView, tabLayout, tabIndicator, viewPager);
        }
      }
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
