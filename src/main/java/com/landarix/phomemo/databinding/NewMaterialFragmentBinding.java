/*
 * Wraps the inflated new_material_fragment view tree in one object that holds the root
 * ConstraintLayout and thirteen child views, each found by id. The two inflate methods inflate the
 * layout, optionally add it to a parent, and pass the root to bind. bind looks up every child in a
 * fixed order and builds the binding, or throws naming the first id it cannot find. The fields are
 * final and set once, so they hold the views found when bind ran.
 */
package com.landarix.phomemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.landarix.phomemo.R;

/** Binding for new_material_fragment: the views its page looks up. */
public final class NewMaterialFragmentBinding implements ViewBinding {
  /**
   * Every field below is non-null, because bind only reaches the constructor after each lookup has
   * succeeded.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView search;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final ImageView categoryToggle;

  @NonNull
  public final ImageView categoryClose;

  @NonNull
  public final View categoryDismiss;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final ConstraintLayout tabContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Assigns each view as given; views are found and checked in bind, not here.
   */
  public NewMaterialFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull ImageView search, @NonNull ImageView favorite, @NonNull ImageView categoryToggle, @NonNull ImageView categoryClose, @NonNull View categoryDismiss, @NonNull RecyclerView categoryList, @NonNull TextView categoryTitle, @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout topContainer, @NonNull ConstraintLayout tabContainer, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.search = search;
    this.favorite = favorite;
    this.categoryToggle = categoryToggle;
    this.categoryClose = categoryClose;
    this.categoryDismiss = categoryDismiss;
    this.categoryList = categoryList;
    this.categoryTitle = categoryTitle;
    this.headerLayout = headerLayout;
    this.topContainer = topContainer;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same ConstraintLayout passed to bind, so callers can hand it to a fragment or
   * activity as its content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewMaterialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout_ attributes have no parent to turn them into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewMaterialFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so that the inflater returns the layout's own root rather
    // than the parent; the parent is only used to work out the root's layout params.
    View root = inflater.inflate(R.layout.new_material_fragment, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true requires a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewMaterialFragmentBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was missing.
    int id;
    // Any failed lookup breaks out of this block and falls through to the throw; only a full run
    // reaches the return. For example, if back and search are found but favorite is not, id is
    // R.id.favorite when the block exits.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.categoryToggle;
      ImageView categoryToggle = ViewBindings.findChildViewById(rootView, id);
      if (categoryToggle == null) {
        break missingId;
      }

      id = R.id.categoryClose;
      ImageView categoryClose = ViewBindings.findChildViewById(rootView, id);
      if (categoryClose == null) {
        break missingId;
      }

      id = R.id.categoryDismiss;
      View categoryDismiss = ViewBindings.findChildViewById(rootView, id);
      if (categoryDismiss == null) {
        break missingId;
      }

      id = R.id.categoryList;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.categoryTitle;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.topContainer;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      ConstraintLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; otherwise bind fails
      // here even after every child was found.
      return new NewMaterialFragmentBinding((ConstraintLayout) rootView, back, search, favorite, categoryToggle, categoryClose, categoryDismiss, categoryList, categoryTitle, headerLayout, topContainer, tabContainer, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, in the form package:id/entry, so the missing
    // view can be identified.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
