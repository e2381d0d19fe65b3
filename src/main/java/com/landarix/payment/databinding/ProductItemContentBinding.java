/*
 * Exposes the root ConstraintLayout, a PhoFlowLayout, an icon and four text views of one inflated
 * layout as final fields. inflate produces the tree and delegates to bind. bind searches for each
 * child by id and creates the binding only when all six are found; otherwise a
 * NullPointerException names the first missing resource. Unlike the other fields, contentLayout is
 * not looked up: it is the root itself.
 */
package com.landarix.payment.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.PhoFlowLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.payment2.ParamsUtil;

public final class ProductItemContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final PhoFlowLayout flowLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MaterialTextView text1;

  @NonNull
  public final MaterialTextView text2;

  @NonNull
  public final MaterialTextView text3;

  @NonNull
  public final MaterialTextView text4;

  public ProductItemContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull PhoFlowLayout flowLayout,
      @NonNull ImageView iconView, @NonNull MaterialTextView text1,
      @NonNull MaterialTextView text2, @NonNull MaterialTextView text3,
      @NonNull MaterialTextView text4) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.flowLayout = flowLayout;
    this.iconView = iconView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(ParamsUtil.layout.R3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemContentBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // Casting the root needs no lookup, so this step cannot trigger the missing-view path. A
      // root that is not a ConstraintLayout throws ClassCastException instead.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // This is the first child checked, so if every child were absent, the exception would name
      // this flow layout id.
      id = ParamsUtil.id.V5;
      PhoFlowLayout flowLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = ParamsUtil.id.y7;
      ImageView iconView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ParamsUtil.id.Js;
      MaterialTextView text1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = ParamsUtil.id.qu;
      MaterialTextView text2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = ParamsUtil.id.Cu;
      MaterialTextView text3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = ParamsUtil.id.Eu;
      MaterialTextView text4 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      // rootView is cast a second time here, so both arguments refer to the same ConstraintLayout.
      return new ProductItemContentBinding((ConstraintLayout) rootView, contentLayout, flowLayout,
          iconView, text1, text2, text3, text4);
    }
    // id holds whichever constant was assigned last before the break. For example, it is the icon
    // id when the flow layout was found but the icon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
