/*
 * Holds typed references to the views of the new_tattoo_material_fragment layout, so callers reach
 * each view without repeated lookups. Both inflate overloads end in bind. bind looks up each
 * required child by id in a fixed order, wraps the two included pages in their own bindings, and
 * builds an immutable holder whose root is the layout's ConstraintLayout. A missing child stops
 * binding with a NullPointerException that names the first absent id. Nothing is cached between
 * calls, so each inflate or bind yields a fresh holder over the views it was given.
 */
package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.landarix.basicres.databinding.DefaultPageLoadFailedBinding;
import com.landarix.basicres.databinding.DefaultPageNetworkLossBinding;
import com.landarix.basicres.view.widget.tablayout.TattooNewMaterialTabLayout;
import com.landarix.phomemo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * All fields are final and set once in the constructor, and the holder never searches the
 * hierarchy again, so a view swapped into the layout later is not seen through these fields.
 */
public final class NewTattooMaterialFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Exposes the included network-loss page through its own binding rather than as a raw View; that
   * binding has already resolved the page's children during bind.
   */
  @NonNull
  public final DefaultPageNetworkLossBinding networkLossPage;

  @NonNull
  public final Group group;

  @NonNull
  public final TattooNewMaterialTabLayout tabLayout;

  /**
   * Like networkLossPage, this is the included load-failed page wrapped in its own binding, built
   * from the View found under the same id.
   */
  @NonNull
  public final DefaultPageLoadFailedBinding loadFailedPage;

  @NonNull
  public final ViewPager2 viewPager;

  public NewTattooMaterialFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textView, @NonNull ConstraintLayout contentLayout,
      @NonNull DefaultPageNetworkLossBinding networkLossPage, @NonNull Group group,
      @NonNull TattooNewMaterialTabLayout tabLayout,
      @NonNull DefaultPageLoadFailedBinding loadFailedPage, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.textView = textView;
    this.contentLayout = contentLayout;
    this.networkLossPage = networkLossPage;
    this.group = group;
    this.tabLayout = tabLayout;
    this.loadFailedPage = loadFailedPage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewTattooMaterialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTattooMaterialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater lets parent supply layout params while returning the inflated
    // root itself; when attachToParent is true, parent must be non-null because addView is then
    // called on it directly.
    View root = inflater.inflate(R.layout.new_tattoo_material_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewTattooMaterialFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A lookup that finds nothing breaks out of this labelled block with id still holding the
    // failing id, which skips the constructor call. The order of the lookups decides which id is
    // reported when several are missing.
    missingId: {
      id = R.id.textView;
      // findChildViewById searches only beneath rootView, so a root that itself carries this id
      // does not satisfy the lookup.
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.networkLossPage;
      View networkLossPage = ViewBindings.findChildViewById(rootView, id);
      if (networkLossPage == null) {
        break missingId;
      }
      // The included page's own bind runs at once and can throw for a view missing inside that
      // page, before the later ids here are checked.
      DefaultPageNetworkLossBinding binding_networkLossPage = DefaultPageNetworkLossBinding.bind(networkLossPage);

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TattooNewMaterialTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.loadFailedPage;
      View loadFailedPage = ViewBindings.findChildViewById(rootView, id);
      if (loadFailedPage == null) {
        break missingId;
      }
      DefaultPageLoadFailedBinding binding_loadFailedPage = DefaultPageLoadFailedBinding.bind(loadFailedPage);

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new NewTattooMaterialFragmentBinding((ConstraintLayout) rootView, textView,
          contentLayout, binding_networkLossPage, group, tabLayout, binding_loadFailedPage,
          viewPager);
    }
    // Resource names take the form package:type/entry, for example
    // "com.landarix.phomemo:id/viewPager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
