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

import m.N_2;
import m.P_2;

/**
 * Binds an article category item: seven looked-up views plus the root. constraintLayout is the
 * root itself, so it and rootView always refer to the same object. Fields named after other things
 * go by the pairing in bind, e.g. thumb comes from categoryTextId.
 */
public final class SiqItemArticleCategoryBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final View firstView;

  @N_2
  public final View secondView;

  @N_2
  public final ConstraintLayout constraintLayout;

  @N_2
  public final ImageView imageView;

  @N_2
  public final MobilistenTextView itemContainerId;

  @N_2
  public final MobilistenTextView thumb;

  @N_2
  public final MobilistenTextView triggerId;

  @N_2
  public final LinearLayoutCompat linearLayout;

  public SiqItemArticleCategoryBinding(@N_2 ConstraintLayout rootView,
      @N_2 View firstView, @N_2 View secondView, @N_2 ConstraintLayout constraintLayout,
      @N_2 ImageView imageView, @N_2 MobilistenTextView itemContainerId,
      @N_2 MobilistenTextView thumb, @N_2 MobilistenTextView triggerId,
      @N_2 LinearLayoutCompat linearLayout) {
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

  // Root view as required by the binding interface.
  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static SiqItemArticleCategoryBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static SiqItemArticleCategoryBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. It must be non-null when attachToParent is true,
    // since it is added to below.
    View root = inflater.inflate(ResourceIds.LayoutIds.siqItemArticleCategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static SiqItemArticleCategoryBinding bind(@N_2 View rootView) {
    int id;
    // Lookups stop at the first null, and id is left naming that view for the exception.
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

      // This cast runs only after the first two lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException here, before categoryIconId is checked.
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

      // The root is passed twice, as rootView and as constraintLayout.
      return new SiqItemArticleCategoryBinding(constraintLayout, firstView, secondView,
          constraintLayout, imageView, itemContainerId, thumb, triggerId, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
