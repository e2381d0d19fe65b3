/*
 * Holds typed references to the tattoo_material_fragment layout: a tab layout and ViewPager2, a
 * content container, a Group, an image, a text view and two included pages for network loss and
 * load failure. inflate builds the tree and passes it to bind. bind finds each child by numeric id
 * in a fixed order and stops at the first one absent with a NullPointerException naming its
 * resource. The two included pages are stored not as plain views but as their own nested bindings,
 * so their inner views are reached through those objects.
 */
package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.landarix.basicres.databinding.DefaultPageLoadFailedBinding;
import com.landarix.basicres.databinding.DefaultPageNetworkLossBinding;
import com.landarix.basicres.view.widget.tablayout.TattooMaterialTabLayout;
import com.landarix.phomemo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TattooMaterialFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A nested binding built by DefaultPageNetworkLossBinding.bind from the included layout's root;
   * the page's inner views are reached through it, not through fields of this class.
   */
  @NonNull
  public final DefaultPageNetworkLossBinding networkLossPage;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies visibility to the views it
   * references.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TattooMaterialTabLayout tabLayout;

  @NonNull
  public final DefaultPageLoadFailedBinding loadFailedPage;

  @NonNull
  public final ViewPager2 viewPager;

  public TattooMaterialFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textView, @NonNull ConstraintLayout contentLayout,
      @NonNull DefaultPageNetworkLossBinding networkLossPage, @NonNull Group group,
      @NonNull ImageView imageView, @NonNull TattooMaterialTabLayout tabLayout,
      @NonNull DefaultPageLoadFailedBinding loadFailedPage, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.textView = textView;
    this.contentLayout = contentLayout;
    this.networkLossPage = networkLossPage;
    this.group = group;
    this.imageView = imageView;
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
  public static TattooMaterialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TattooMaterialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, a null parent fails at addView, before bind ever runs.
    View root = inflater.inflate(R.layout.tattoo_material_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TattooMaterialFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = 2131296792;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, 2131296792);
      if (textView == null) {
        break missingId;
      }

      id = 2131297032;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131297032);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297033;
      // The include is first found as a plain View and null-checked, and only then handed to the
      // nested binding's bind, so that bind never receives null.
      View networkLossPage = ViewBindings.findChildViewById(rootView, 2131297033);
      if (networkLossPage == null) {
        break missingId;
      }
      DefaultPageNetworkLossBinding binding_networkLossPage = DefaultPageNetworkLossBinding.bind(networkLossPage);

      id = 2131297034;
      Group group = ViewBindings.findChildViewById(rootView, 2131297034);
      if (group == null) {
        break missingId;
      }

      id = 2131297149;
      ImageView imageView = ViewBindings.findChildViewById(rootView, 2131297149);
      if (imageView == null) {
        break missingId;
      }

      id = 2131298711;
      TattooMaterialTabLayout tabLayout = ViewBindings.findChildViewById(rootView, 2131298711);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131299327;
      View loadFailedPage = ViewBindings.findChildViewById(rootView, 2131299327);
      if (loadFailedPage == null) {
        break missingId;
      }
      DefaultPageLoadFailedBinding binding_loadFailedPage = DefaultPageLoadFailedBinding.bind(loadFailedPage);

      id = 2131299491;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, 2131299491);
      if (viewPager == null) {
        break missingId;
      }

      // Receives the nested bindings rather than the raw included views; the root cast happens
      // only after all eight lookups have succeeded.
      return new TattooMaterialFragmentBinding((ConstraintLayout) rootView, textView, contentLayout,
          binding_networkLossPage, group, imageView, tabLayout, binding_loadFailedPage, viewPager);
    }
    // id still holds the failed lookup's value here, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
