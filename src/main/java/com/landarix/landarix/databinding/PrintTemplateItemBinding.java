package com.landarix.landarix.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import m.N_2;
import m.P_2;

import resources.R;

/**
 * Holds the views of print_template_item. bind throws unless both image views are present.
 */
public final class PrintTemplateItemBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final ImageView ivSelector;

  @N_2
  public final ImageView ivTemplate;

  public PrintTemplateItemBinding(@N_2 ConstraintLayout rootView,
      @N_2 ImageView ivSelector, @N_2 ImageView ivTemplate) {
    this.rootView = rootView;
    this.ivSelector = ivSelector;
    this.ivTemplate = ivTemplate;
  }

  @N_2
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @N_2
  public static PrintTemplateItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static PrintTemplateItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so root is always the inflated view. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.print_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static PrintTemplateItemBinding bind(@N_2 View rootView) {
    int id;
    // id keeps the last ID tried, so the exception names the first missing view.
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

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PrintTemplateItemBinding((ConstraintLayout) rootView, ivSelector, ivTemplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  @Override
  @N_2
  public View getRoot() {
    return rootView;
  }
}
