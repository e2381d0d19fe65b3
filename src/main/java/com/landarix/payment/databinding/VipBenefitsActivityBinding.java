/*
 * Binds a FrameLayout root that hosts two included sub-layouts, each wrapped in its own binding.
 * bind finds the view for each include by id and passes it to that binding's own bind. An include
 * that is itself missing fails here, with its id named in a NullPointerException.
 */
package com.landarix.payment.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.payment2.ParamsUtil;

public final class VipBenefitsActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout layout;

  /**
   * A nested binding built from the view found under its id, rather than a raw view.
   */
  @NonNull
  public final VipBenefitsLayoutBinding benefitsLayout;

  @NonNull
  public final VipTattooBenefitsLayoutBinding tattooBenefitsLayout;

  public VipBenefitsActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout,
      @NonNull VipBenefitsLayoutBinding benefitsLayout,
      @NonNull VipTattooBenefitsLayoutBinding tattooBenefitsLayout) {
    this.rootView = rootView;
    this.layout = layout;
    this.benefitsLayout = benefitsLayout;
    this.tattooBenefitsLayout = tattooBenefitsLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipBenefitsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipBenefitsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ParamsUtil.layout.Z6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipBenefitsActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // layout is the root itself, cast once here and again for rootView below.
      FrameLayout layout = (FrameLayout) rootView;

      id = ParamsUtil.id.u9;
      View benefitsLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (benefitsLayout == null) {
        break missingId;
      }
      // Runs before the second include is looked up, so any exception from the nested bind
      // surfaces before that check.
      VipBenefitsLayoutBinding benefitsLayoutBinding = VipBenefitsLayoutBinding.bind(benefitsLayout);

      id = ParamsUtil.id.v9;
      View tattooBenefitsLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tattooBenefitsLayout == null) {
        break missingId;
      }
      VipTattooBenefitsLayoutBinding tattooBenefitsLayoutBinding = VipTattooBenefitsLayoutBinding.bind(
          tattooBenefitsLayout);

      return new VipBenefitsActivityBinding((FrameLayout) rootView, layout, benefitsLayoutBinding,
          tattooBenefitsLayoutBinding);
    }
    // Names only a missing include. Exceptions thrown inside a nested bind propagate straight out
    // and never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
