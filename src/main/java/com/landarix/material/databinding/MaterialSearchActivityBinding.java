/*
 * Gives typed access to the views of the material_search_activity layout: a ConstraintLayout root
 * with fifteen required children. These are five ConstraintLayouts, an EditText, two ImageViews,
 * three RecyclerViews, a TextView and three MaterialTextViews. inflate builds the tree and passes
 * its root to bind, which finds the children in a fixed order. bind returns a binding holding all
 * of them, or throws a NullPointerException naming the first absent id. Many fields are found
 * under ids whose names differ from the field names, so the layout must be checked by id, not by
 * field name.
 */
package com.landarix.material.databinding;

import material2.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MaterialSearchActivityBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout suggestionLayout;

  @NonNull
  public final ConstraintLayout hotSearchLayout;

  @NonNull
  public final ConstraintLayout historyLayout;

  @NonNull
  public final ConstraintLayout searchBox;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView clearInputButton;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final RecyclerView hotSearchList;

  @NonNull
  public final RecyclerView resultList;

  /**
   * Declared as a plain TextView, so any TextView subclass with the id searchBtn passes the cast.
   */
  @NonNull
  public final TextView searchBtn;

  /**
   * Found under the id searchHistoryText, not under an id matching the field name.
   */
  @NonNull
  public final MaterialTextView deleteHistoryButton;

  /**
   * Found under searchHotTopText and typed MaterialTextView, so whatever view carries that id must
   * be a MaterialTextView, not a container.
   */
  @NonNull
  public final MaterialTextView networkErrorLayout;

  /**
   * Found under searchResultText, and also typed MaterialTextView.
   */
  @NonNull
  public final MaterialTextView emptyLayout;

  /**
   * Many parameters share a type (five ConstraintLayouts after rootView, three RecyclerViews,
   * three MaterialTextViews), so swapped arguments still compile; bind must pass them in exactly
   * this order.
   */
  public MaterialSearchActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout suggestionLayout,
      @NonNull ConstraintLayout hotSearchLayout, @NonNull ConstraintLayout historyLayout,
      @NonNull ConstraintLayout searchBox, @NonNull EditText searchInput, @NonNull ImageView backButton,
      @NonNull ImageView clearInputButton, @NonNull RecyclerView historyList, @NonNull RecyclerView hotSearchList,
      @NonNull RecyclerView resultList, @NonNull TextView searchBtn,
      @NonNull MaterialTextView deleteHistoryButton, @NonNull MaterialTextView networkErrorLayout,
      @NonNull MaterialTextView emptyLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.suggestionLayout = suggestionLayout;
    this.hotSearchLayout = hotSearchLayout;
    this.historyLayout = historyLayout;
    this.searchBox = searchBox;
    this.searchInput = searchInput;
    this.backButton = backButton;
    this.clearInputButton = clearInputButton;
    this.historyList = historyList;
    this.hotSearchList = hotSearchList;
    this.resultList = resultList;
    this.searchBtn = searchBtn;
    this.deleteHistoryButton = deleteHistoryButton;
    this.networkErrorLayout = networkErrorLayout;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no container layout params and stays unattached.
   */
  @NonNull
  public static MaterialSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true inflate would return parent, and bind would then
    // search from parent and cast it to ConstraintLayout; parent is still passed for layout
    // params.
    View root = inflater.inflate(AppResources.layout.material_search_activity, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree holding these ids, but the root must be a ConstraintLayout or the cast
   * before the constructor throws ClassCastException.
   */
  @NonNull
  public static MaterialSearchActivityBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // contentLayout comes from the id bottomPanel; below, suggestionLayout uses
      // constraintLayout2, hotSearchLayout uses hotTopLayout, searchBox uses searchLayout,
      // backButton uses backIcon and clearInputButton uses clean.
      id = AppResources.id.bottomPanel;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.id.constraintLayout2;
      ConstraintLayout suggestionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (suggestionLayout == null) {
        break missingId;
      }

      id = AppResources.id.hotTopLayout;
      ConstraintLayout hotSearchLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (hotSearchLayout == null) {
        break missingId;
      }

      id = AppResources.id.historyLayout;
      ConstraintLayout historyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = AppResources.id.searchLayout;
      ConstraintLayout searchBox = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = AppResources.id.searchInput;
      // If the view with this id is not an EditText, the cast throws ClassCastException, not the
      // missing-view exception; every cast here behaves the same way.
      EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = AppResources.id.backIcon;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = AppResources.id.clean;
      ImageView clearInputButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearInputButton == null) {
        break missingId;
      }

      // The three lists map historyList to historyRv, hotSearchList to hotTopRv and resultList to
      // the id recyclerView.
      id = AppResources.id.historyRv;
      RecyclerView historyList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = AppResources.id.hotTopRv;
      RecyclerView hotSearchList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (hotSearchList == null) {
        break missingId;
      }

      id = AppResources.id.recyclerView;
      RecyclerView resultList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = AppResources.id.searchBtn;
      TextView searchBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = AppResources.id.searchHistoryText;
      MaterialTextView deleteHistoryButton = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteHistoryButton == null) {
        break missingId;
      }

      id = AppResources.id.searchHotTopText;
      MaterialTextView networkErrorLayout = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (networkErrorLayout == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all fifteen children were found.
      id = AppResources.id.searchResultText;
      MaterialTextView emptyLayout = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      return new MaterialSearchActivityBinding((ConstraintLayout) rootView, contentLayout,
          suggestionLayout, hotSearchLayout, historyLayout, searchBox, searchInput, backButton, clearInputButton, historyList,
          hotSearchList, resultList, searchBtn, deleteHistoryButton, networkErrorLayout, emptyLayout);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
