/*
 * Binds the filtrateResultActivity layout to typed fields. inflate creates the view tree and
 * passes its root to bind, which resolves ten child views by id one after another and throws a
 * NullPointerException naming the first id that finds nothing. The root is stored twice, as
 * rootView and as contentLayout, so both fields refer to the same ConstraintLayout. Fields are
 * final and, once bind returns, all are non-null.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FiltrateResultActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Resolved from AnimResources.Id.coordinator.
   */
  @NonNull
  public final CoordinatorLayout fragmentContainer;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Resolved from AnimResources.Id.resultList; recommendationListView below comes from
   * AnimResources.Id.filterList.
   */
  @NonNull
  public final RecyclerView typeListView;

  @NonNull
  public final RecyclerView recommendationListView;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView recommendationTitle;

  @NonNull
  public final MaterialTextView selectedCountText;

  @NonNull
  public final MaterialTextView selectedText;

  @NonNull
  public final View divider;

  @NonNull
  public final View emptyLayout;

  /**
   * Typed as plain View, so callers can attach click listeners but need a cast for any
   * widget-specific API.
   */
  @NonNull
  public final View filterButton;

  /**
   * Takes contentLayout as a separate argument; when built through bind it is the same instance as
   * rootView.
   */
  public FiltrateResultActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout fragmentContainer, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView typeListView, @NonNull RecyclerView recommendationListView,
      @NonNull ThemeToolbar toolbar, @NonNull MaterialTextView recommendationTitle,
      @NonNull MaterialTextView selectedCountText, @NonNull MaterialTextView selectedText,
      @NonNull View divider, @NonNull View emptyLayout, @NonNull View filterButton) {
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

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltrateResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltrateResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root while attachToRoot stays false; when
    // attachToParent is true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(AnimResources.Layout2.filtrateResultActivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltrateResultActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break leaves id at the failing lookup; if toolbar
    // is null after three successful lookups, the exception names AnimResources.Id.toolbar and the
    // lookups after it never run.
    missingId: {
      id = AnimResources.Id.coordinator;
      CoordinatorLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // This cast runs after the coordinator lookup but before the remaining ones, so a root that
      // is not a ConstraintLayout fails here with ClassCastException even if later views are also
      // missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = AnimResources.Id.resultList;
      // findChildViewById looks only beneath rootView, not at rootView itself, and the assignment
      // throws ClassCastException if the found view is not a RecyclerView.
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

      // rootView is cast again here; it is the same object already held as contentLayout.
      return new FiltrateResultActivityBinding((ConstraintLayout) rootView, fragmentContainer,
          contentLayout, typeListView, recommendationListView, toolbar, recommendationTitle, selectedCountText, selectedText, divider,
          emptyLayout, filterButton);
    }
    // Reached only through a break, with id holding the id of the lookup that failed;
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
