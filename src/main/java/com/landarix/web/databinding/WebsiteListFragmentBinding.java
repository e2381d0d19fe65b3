/*
 * Binds the website list fragment layout: a ConstraintLayout root with a URL EditText, clear and
 * search images, a RecyclerView, a ThemeToolbar and a search-bar View. inflate builds the view
 * tree from the layout resource and passes it to bind. bind looks up the six views by id in order
 * and throws a NullPointerException naming the first one that is absent. The fields are public and
 * final and set once in the constructor, so a binding keeps the same view objects for its
 * lifetime.
 */
package com.landarix.web.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WebsiteListFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView rvWebsiteList;

  @NonNull
  public final ThemeToolbar toolbar;

  /**
   * Typed as a plain View, so the lookup accepts whatever view class carries v_search_bar.
   */
  @NonNull
  public final View vSearchBar;

  public WebsiteListFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etUrl,
      @NonNull ImageView ivClear, @NonNull ImageView ivSearch,
      @NonNull RecyclerView rvWebsiteList, @NonNull ThemeToolbar toolbar,
      @NonNull View vSearchBar) {
    this.rootView = rootView;
    this.etUrl = etUrl;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.rvWebsiteList = rvWebsiteList;
    this.toolbar = toolbar;
    this.vSearchBar = vSearchBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebsiteListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives an unattached root without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebsiteListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching happens through addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.website_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebsiteListFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to report it.
    int id;
    missingId: {
      // Six lookups run in sequence. A missing et_url ends the block before the other five are
      // tried, so only the first missing id is ever reported.
      id = R.id.et_url;
      EditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rv_website_list;
      RecyclerView rvWebsiteList = ViewBindings.findChildViewById(rootView, id);
      if (rvWebsiteList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The generic lookup result is cast to ThemeToolbar on assignment, so a view of another
      // class with this id throws ClassCastException here.
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_search_bar;
      View vSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (vSearchBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new WebsiteListFragmentBinding((ConstraintLayout) rootView, etUrl, ivClear, ivSearch,
          rvWebsiteList, toolbar, vSearchBar);
    }
    // id holds the id of the failed lookup, because each step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
