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

/**
 * Binding for material_search_activity. It holds fifteen required child views, all set once in the
 * constructor.
 */
public final class MaterialSearchActivityBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout hotTopLayout;

  @NonNull
  public final ConstraintLayout historyLayout;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView clean;

  @NonNull
  public final RecyclerView historyRv;

  @NonNull
  public final RecyclerView hotTopRv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final MaterialTextView searchHistoryText;

  @NonNull
  public final MaterialTextView searchHotTopText;

  @NonNull
  public final MaterialTextView searchResultText;

  /**
   * Arguments follow field order. Several share a type (five ConstraintLayouts, three
   * RecyclerViews, three MaterialTextViews), so swapped arguments still compile and bind the wrong
   * views.
   */
  public MaterialSearchActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomPanel, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout hotTopLayout, @NonNull ConstraintLayout historyLayout,
      @NonNull ConstraintLayout searchLayout, @NonNull EditText searchInput, @NonNull ImageView backIcon,
      @NonNull ImageView clean, @NonNull RecyclerView historyRv, @NonNull RecyclerView hotTopRv,
      @NonNull RecyclerView recyclerView, @NonNull TextView searchBtn,
      @NonNull MaterialTextView searchHistoryText, @NonNull MaterialTextView searchHotTopText,
      @NonNull MaterialTextView searchResultText) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.constraintLayout2 = constraintLayout2;
    this.hotTopLayout = hotTopLayout;
    this.historyLayout = historyLayout;
    this.searchLayout = searchLayout;
    this.searchInput = searchInput;
    this.backIcon = backIcon;
    this.clean = clean;
    this.historyRv = historyRv;
    this.hotTopRv = hotTopRv;
    this.recyclerView = recyclerView;
    this.searchBtn = searchBtn;
    this.searchHistoryText = searchHistoryText;
    this.searchHotTopText = searchHotTopText;
    this.searchResultText = searchResultText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static MaterialSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from parent, while
    // attaching stays under this method's control.
    View root = inflater.inflate(AppResources.layout.material_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the listed order, and the first missing id ends the block. Adding a view means
   * adding both a lookup here and a constructor argument.
   */
  @NonNull
  public static MaterialSearchActivityBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.id.bottomPanel;
      ConstraintLayout bottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = AppResources.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = AppResources.id.hotTopLayout;
      ConstraintLayout hotTopLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (hotTopLayout == null) {
        break missingId;
      }

      id = AppResources.id.historyLayout;
      ConstraintLayout historyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = AppResources.id.searchLayout;
      ConstraintLayout searchLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = AppResources.id.searchInput;
      // The view under searchInput must be an EditText or a subclass, or this cast throws
      // ClassCastException.
      EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = AppResources.id.backIcon;
      ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = AppResources.id.clean;
      ImageView clean = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clean == null) {
        break missingId;
      }

      id = AppResources.id.historyRv;
      RecyclerView historyRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (historyRv == null) {
        break missingId;
      }

      id = AppResources.id.hotTopRv;
      RecyclerView hotTopRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (hotTopRv == null) {
        break missingId;
      }

      id = AppResources.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.id.searchBtn;
      // Typed as TextView, so any TextView subclass placed under searchBtn in the layout passes
      // this cast.
      TextView searchBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = AppResources.id.searchHistoryText;
      MaterialTextView searchHistoryText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryText == null) {
        break missingId;
      }

      id = AppResources.id.searchHotTopText;
      MaterialTextView searchHotTopText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (searchHotTopText == null) {
        break missingId;
      }

      id = AppResources.id.searchResultText;
      MaterialTextView searchResultText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (searchResultText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all fifteen children are found.
      return new MaterialSearchActivityBinding((ConstraintLayout) rootView, bottomPanel,
          constraintLayout2, hotTopLayout, historyLayout, searchLayout, searchInput, backIcon, clean, historyRv,
          hotTopRv, recyclerView, searchBtn, searchHistoryText, searchHotTopText, searchResultText);
    }
    // Turns the id into its resource name so the message identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
