/*
 * Inflates or wraps the print_template_item layout and keeps typed references to its
 * ConstraintLayout root and its two ImageViews, iv_selector and iv_template. Both inflate
 * overloads end in bind, which looks up each required child by ID and then either builds the
 * binding or throws an exception naming the first ID it could not find.
 */
package com.landarix.landarix.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources.R;

public final class PrintTemplateItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelector;

  @NonNull
  public final ImageView ivTemplate;

  public PrintTemplateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelector, @NonNull ImageView ivTemplate) {
    this.rootView = rootView;
    this.ivSelector = ivSelector;
    this.ivTemplate = ivTemplate;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static PrintTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it, and attaching
    // is done by hand afterwards. Because of that, attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.print_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintTemplateItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup. When a lookup returns null and breaks out of this block, id
    // still holds the missing ID, so the message below can name it.
    missingId: {
      id = R.id.iv_selector;
      ImageView ivSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSelector == null) {
        break missingId;
      }

      id = R.id.iv_template;
      ImageView ivTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new PrintTemplateItemBinding((ConstraintLayout) rootView, ivSelector, ivTemplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
