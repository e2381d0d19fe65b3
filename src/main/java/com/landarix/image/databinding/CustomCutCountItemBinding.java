/*
 * Wraps the inflated custom_cut_count_item layout and holds typed references to its root and four
 * named child views. Callers either inflate the layout through one of the two inflate overloads or
 * pass an already inflated view to bind. Both routes end in bind, which looks up every required
 * child and builds the instance through the constructor. All references are final and set once, so
 * a binding describes one inflated view tree for its whole life.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import res.R;

public final class CustomCutCountItemBinding implements ViewBinding {
  /**
   * The layout's top view; getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of looking
   * up a child.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivCutCount;

  @NonNull
  public final ImageView ivLastSelect;

  @NonNull
  public final MaterialTextView tvCustom;

  @NonNull
  public final MaterialTextView tvCutCount;

  public CustomCutCountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView ivCutCount,
      @NonNull ImageView ivLastSelect, @NonNull MaterialTextView tvCustom,
      @NonNull MaterialTextView tvCutCount) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivCutCount = ivCutCount;
    this.ivLastSelect = ivLastSelect;
    this.tvCustom = tvCustom;
    this.tvCutCount = tvCutCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCutCountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCutCountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view itself, while a non-null parent still
    // supplies layout params. Attaching happens below only on request, and parent must not be null
    // then, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.custom_cut_count_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCutCountItemBinding bind(@NonNull View rootView) {
    ConstraintLayout clRoot = (ConstraintLayout) rootView;

    int id;
    // Each step stores the ID before its lookup, so a break leaves id holding the first required
    // view that was not found, checked in the order iv_cut_count, iv_last_select, tv_custom,
    // tv_cut_count.
    missingId: {
      id = R.id.iv_cut_count;
      AppCompatImageView ivCutCount = ViewBindings.findChildViewById(rootView, id);
      if (ivCutCount == null) {
        break missingId;
      }

      id = R.id.iv_last_select;
      ImageView ivLastSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivLastSelect == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      MaterialTextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_cut_count;
      MaterialTextView tvCutCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCutCount == null) {
        break missingId;
      }

      return new CustomCutCountItemBinding((ConstraintLayout) rootView, clRoot, ivCutCount, ivLastSelect,
          tvCustom, tvCutCount);
    }
    // Reached only through a break; the message carries the resource name of that missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
