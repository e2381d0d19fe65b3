/*
 * Wraps the inflated garvira_network_log_list_activity layout and gives callers typed references
 * to its LinearLayout root and eight child views. Both inflate overloads end in bind. bind looks
 * up each required id under the root in a fixed order, then either builds the binding or throws a
 * NullPointerException naming the first id it could not find. The fields are final and filled
 * once, so a new view tree needs a new binding.
 */
package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.phomemo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds the views of garvira_network_log_list_activity, whose root must be a LinearLayout. Every
 * field is set once in the constructor and is never null when built through bind.
 */
public final class GarviraNetworkLogListActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etInput;

  @NonNull
  public final LinearLayout layoutFilter;

  @NonNull
  public final LinearLayout layoutRv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputLayout tilInput;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView tvCleanFilter;

  @NonNull
  public final MaterialTextView tvFilter;

  /**
   * Only stores the references and does no lookups, so a binding built here directly skips the
   * presence checks that bind performs.
   */
  public GarviraNetworkLogListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etInput, @NonNull LinearLayout layoutFilter,
      @NonNull LinearLayout layoutRv, @NonNull RecyclerView recyclerView,
      @NonNull TextInputLayout tilInput, @NonNull ThemeToolbar toolbar,
      @NonNull MaterialTextView tvCleanFilter, @NonNull MaterialTextView tvFilter) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.layoutFilter = layoutFilter;
    this.layoutRv = layoutRv;
    this.recyclerView = recyclerView;
    this.tilInput = tilInput;
    this.toolbar = toolbar;
    this.tvCleanFilter = tvCleanFilter;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GarviraNetworkLogListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GarviraNetworkLogListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root rather than
    // the parent, while a given parent still supplies layout params. Attaching is then done by
    // hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.garvira_network_log_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarviraNetworkLogListActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step assigns id before its lookup, so on a break the variable holds exactly the id that
    // failed. For example, if et_input is found but layout_filter is not, the message names
    // layout_filter and the remaining six ids are never searched.
    missingId: {
      id = R.id.et_input;
      TextInputEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.layout_filter;
      LinearLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.layout_rv;
      LinearLayout layoutRv = ViewBindings.findChildViewById(rootView, id);
      if (layoutRv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.til_input;
      TextInputLayout tilInput = ViewBindings.findChildViewById(rootView, id);
      if (tilInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_clean_filter;
      MaterialTextView tvCleanFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanFilter == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      MaterialTextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      // The root is cast, not looked up, so passing any view other than a LinearLayout fails here
      // with a ClassCastException even after every child was found.
      return new GarviraNetworkLogListActivityBinding((LinearLayout) rootView, etInput, layoutFilter,
          layoutRv, recyclerView, tilInput, toolbar, tvCleanFilter, tvFilter);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
