/*
 * Binds the article category item layout. bind finds two plain views, an ImageView, three
 * MobilistenTextViews and a LinearLayoutCompat by ID, and takes the ConstraintLayout root itself
 * as the constraintLayout field. The results go into final fields, and any missing ID ends
 * creation with an exception that names it.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.ResourceIds;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemArticleCategoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * firstView and secondView are typed as plain View, so any kind of view with ID connectPrinter
   * or articleCategoryViewId is accepted without a type check.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MobilistenTextView itemContainerId;

  /**
   * Holds the MobilistenTextView found under categoryTextId.
   */
  @NonNull
  public final MobilistenTextView thumb;

  /**
   * Holds the MobilistenTextView found under triggerId; itemContainerId likewise comes from the ID
   * of the same name.
   */
  @NonNull
  public final MobilistenTextView triggerId;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  public SiqItemArticleCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View firstView, @NonNull View secondView, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView imageView, @NonNull MobilistenTextView itemContainerId,
      @NonNull MobilistenTextView thumb, @NonNull MobilistenTextView triggerId,
      @NonNull LinearLayoutCompat linearLayout) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.itemContainerId = itemContainerId;
    this.thumb = thumb;
    this.triggerId = triggerId;
    this.linearLayout = linearLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemArticleCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemArticleCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.siqItemArticleCategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemArticleCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups plus one cast run in order. For example, if categoryIconId is absent, the two
    // View lookups and the cast succeed, id is left at categoryIconId, and that name appears in
    // the exception.
    missingId: {
      id = ResourceIds.ViewIds.connectPrinter;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.articleCategoryViewId;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.categoryIconId;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.itemContainerId;
      MobilistenTextView itemContainerId = ViewBindings.findChildViewById(rootView, id);
      if (itemContainerId == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.categoryTextId;
      MobilistenTextView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.triggerId;
      MobilistenTextView triggerId = ViewBindings.findChildViewById(rootView, id);
      if (triggerId == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.categoryLayoutId;
      LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is passed twice, so rootView and constraintLayout are the same object.
      return new SiqItemArticleCategoryBinding(constraintLayout, firstView, secondView,
          constraintLayout, imageView, itemContainerId, thumb, triggerId, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
