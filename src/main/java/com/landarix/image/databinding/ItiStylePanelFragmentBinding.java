/*
 * Binds the iti_style_panel_fragment layout: a ConstraintLayout root, an inner default layout, a
 * RecyclerView stored as styleList and a title text view. inflate creates the tree and calls bind.
 * bind looks up three descendants, stops at the first absent one with an error, and fills
 * parentLayout from the root itself rather than by lookup. As a result, rootView and parentLayout
 * always hold the same object.
 */
package com.landarix.image.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config4.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ItiStylePanelFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout defaultLayout;

  /**
   * The same instance as rootView, because bind takes it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final RecyclerView styleList;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The constructor does not require clParent to be rootView, so two different layouts can be
   * stored when it is called directly instead of through bind.
   */
  public ItiStylePanelFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDefault, @NonNull ConstraintLayout clParent,
      @NonNull RecyclerView rvStyleList, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.defaultLayout = clDefault;
    this.parentLayout = clParent;
    this.styleList = rvStyleList;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItiStylePanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItiStylePanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the fragment root itself; attaching separately requires a
    // non-null parent.
    View root = inflater.inflate(AppResources.Layout.iti_style_panel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItiStylePanelFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      id = AppResources.Id.cl_default;
      ConstraintLayout clDefault = ViewBindings.findChildViewById(rootView, id);
      if (clDefault == null) {
        break missingId;
      }

      // findChildViewById skips the root view itself, so the root is cast here instead. No
      // missing-id check is needed, and id still holds cl_default at this point.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // The list lookup runs after the cast, so a missing rv_style_list is reported only when
      // cl_default was found.
      id = AppResources.Id.rv_style_list;
      RecyclerView rvStyleList = ViewBindings.findChildViewById(rootView, id);
      if (rvStyleList == null) {
        break missingId;
      }

      id = AppResources.Id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast twice, once into rootView and once into clParent, and both refer to the
      // same view.
      return new ItiStylePanelFragmentBinding((ConstraintLayout) rootView, clDefault, clParent,
          rvStyleList, tvTitle);
    }
    // After a break, id names the first of cl_default, rv_style_list or tv_title that was absent,
    // in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
