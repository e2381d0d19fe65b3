/*
 * Binds home_tattoo_is_loading_error_item, a ConstraintLayout holding a Group, a text view and
 * three included sub-layouts, each exposed as its own binding object rather than a bare view. bind
 * looks up the Group and the text view directly. For each include it finds the root view by id and
 * wraps it with that sub-layout's bind, so callers reach the inner views through vEmptyData,
 * vLoadFailed and vLoading. Any missing id here ends in a NullPointerException that names it.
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

import com.landarix.basicres.databinding.DefaultPageEmptyDataBinding;
import com.landarix.basicres.databinding.DefaultPageLoadFailedBinding;
import com.landarix.basicres.databinding.DefaultPageLoadingBinding;
import com.landarix.phomemo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class HomeTattooIsLoadingErrorItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group passes its visibility and elevation on to the views it references.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Nested binding whose root is the view found under the vEmptyData id.
   */
  @NonNull
  public final DefaultPageEmptyDataBinding vEmptyData;

  @NonNull
  public final DefaultPageLoadFailedBinding vLoadFailed;

  @NonNull
  public final DefaultPageLoadingBinding vLoading;

  /**
   * Takes the three sub-layouts as bindings, not views; bind creates them before calling this.
   */
  public HomeTattooIsLoadingErrorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group group, @NonNull AppCompatTextView textView,
      @NonNull DefaultPageEmptyDataBinding vEmptyData,
      @NonNull DefaultPageLoadFailedBinding vLoadFailed,
      @NonNull DefaultPageLoadingBinding vLoading) {
    this.rootView = rootView;
    this.group = group;
    this.textView = textView;
    this.vEmptyData = vEmptyData;
    this.vLoadFailed = vLoadFailed;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTattooIsLoadingErrorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTattooIsLoadingErrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_tattoo_is_loading_error_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTattooIsLoadingErrorItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.vEmptyData;
      // Fetched as a plain View because it is needed only as the root handed to the included
      // layout's own bind.
      View vEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyData == null) {
        break missingId;
      }
      // The nested bind runs straight away. If it throws, that exception leaves this method
      // directly and does not pass through the missing-id message below.
      DefaultPageEmptyDataBinding binding_vEmptyData = DefaultPageEmptyDataBinding.bind(vEmptyData);

      id = R.id.vLoadFailed;
      View vLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (vLoadFailed == null) {
        break missingId;
      }
      DefaultPageLoadFailedBinding binding_vLoadFailed = DefaultPageLoadFailedBinding.bind(vLoadFailed);

      // vLoading is checked last, so a layout missing both vLoadFailed and vLoading reports only
      // vLoadFailed.
      id = R.id.vLoading;
      View vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }
      DefaultPageLoadingBinding binding_vLoading = DefaultPageLoadingBinding.bind(vLoading);

      // The root cast throws a ClassCastException if rootView is not a ConstraintLayout.
      return new HomeTattooIsLoadingErrorItemBinding((ConstraintLayout) rootView, group, textView,
          binding_vEmptyData, binding_vLoadFailed, binding_vLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
