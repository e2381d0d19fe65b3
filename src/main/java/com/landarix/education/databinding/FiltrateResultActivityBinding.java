package com.landarix.education.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.education.AnimResources;

import m.N_2;
import m.P_2;

/**
 * Holds the views of the filtrateResultActivity layout. bind fills every field with a non-null
 * view.
 */
public final class FiltrateResultActivityBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final CoordinatorLayout fragmentContainer;

  @N_2
  public final ConstraintLayout contentLayout;

  @N_2
  public final RecyclerView typeListView;

  @N_2
  public final RecyclerView recommendationListView;

  @N_2
  public final ThemeToolbar toolbar;

  @N_2
  public final MaterialTextView recommendationTitle;

  @N_2
  public final MaterialTextView selectedCountText;

  @N_2
  public final MaterialTextView selectedText;

  @N_2
  public final View divider;

  @N_2
  public final View emptyLayout;

  @N_2
  public final View filterButton;

  public FiltrateResultActivityBinding(@N_2 ConstraintLayout rootView,
      @N_2 CoordinatorLayout fragmentContainer, @N_2 ConstraintLayout contentLayout,
      @N_2 RecyclerView typeListView, @N_2 RecyclerView recommendationListView,
      @N_2 ThemeToolbar toolbar, @N_2 MaterialTextView recommendationTitle,
      @N_2 MaterialTextView selectedCountText, @N_2 MaterialTextView selectedText,
      @N_2 View divider, @N_2 View emptyLayout, @N_2 View filterButton) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.contentLayout = contentLayout;
    this.typeListView = typeListView;
    this.recommendationListView = recommendationListView;
    this.toolbar = toolbar;
    this.recommendationTitle = recommendationTitle;
    this.selectedCountText = selectedCountText;
    this.selectedText = selectedText;
    this.divider = divider;
    this.emptyLayout = emptyLayout;
    this.filterButton = filterButton;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static FiltrateResultActivityBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static FiltrateResultActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(AnimResources.Layout2.filtrateResultActivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static FiltrateResultActivityBinding bind(@N_2 View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it names the first missing view. The order of
    // checks decides which one is reported.
    missingId: {
      id = AnimResources.Id.coordinator;
      CoordinatorLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a child found by id. So contentLayout and rootView
      // are the same object, and it can never be reported missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = AnimResources.Id.resultList;
      RecyclerView typeListView = ViewBindings.findChildViewById(rootView, id);
      if (typeListView == null) {
        break missingId;
      }

      id = AnimResources.Id.filterList;
      RecyclerView recommendationListView = ViewBindings.findChildViewById(rootView, id);
      if (recommendationListView == null) {
        break missingId;
      }

      id = AnimResources.Id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // recommendationTitle comes from headerText and selectedText below from tagText. The field names do not
      // match the ids.
      id = AnimResources.Id.headerText;
      MaterialTextView recommendationTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendationTitle == null) {
        break missingId;
      }

      id = AnimResources.Id.countText;
      MaterialTextView selectedCountText = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountText == null) {
        break missingId;
      }

      id = AnimResources.Id.tagText;
      MaterialTextView selectedText = ViewBindings.findChildViewById(rootView, id);
      if (selectedText == null) {
        break missingId;
      }

      id = AnimResources.Id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AnimResources.Id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = AnimResources.Id.filterButton;
      View filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      return new FiltrateResultActivityBinding((ConstraintLayout) rootView, fragmentContainer,
          contentLayout, typeListView, recommendationListView, toolbar, recommendationTitle, selectedCountText, selectedText, divider,
          emptyLayout, filterButton);
    }
    // Reached only after a break. getResourceName throws if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
