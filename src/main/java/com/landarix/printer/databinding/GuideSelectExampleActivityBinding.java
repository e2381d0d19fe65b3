/*
 * Binds the guide_select_example_activity layout, a ConstraintLayout root, to fields for its six
 * required children. These are a tips container and its text, an image frame, a content column, a
 * toolbar text and a plain View. bind checks each child in order and fails on the first missing
 * one. Both inflate overloads inflate the layout and then call bind.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.R;

public final class GuideSelectExampleActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTips;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MaterialTextView toolbar;

  @NonNull
  public final MaterialTextView tvTips;

  /**
   * Typed only as View, so any view class found under v_corner satisfies the lookup.
   */
  @NonNull
  public final View vCorner;

  public GuideSelectExampleActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTips, @NonNull FrameLayout flImage,
      @NonNull LinearLayout llContent, @NonNull MaterialTextView toolbar,
      @NonNull MaterialTextView tvTips, @NonNull View vCorner) {
    this.rootView = rootView;
    this.clTips = clTips;
    this.flImage = flImage;
    this.llContent = llContent;
    this.toolbar = toolbar;
    this.tvTips = tvTips;
    this.vCorner = vCorner;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideSelectExampleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no layout params come from a parent and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideSelectExampleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and attaching happens below, so bind always receives the layout
    // root itself.
    View root = inflater.inflate(R.layout.guide_select_example_activity, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideSelectExampleActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.cl_tips;
      ConstraintLayout clTips = ViewBindings.findChildViewById(rootView, id);
      if (clTips == null) {
        break missingId;
      }

      id = R.id.fl_image;
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The found view is assigned as a MaterialTextView. A view of another class under this id
      // fails with ClassCastException instead of being reported as missing.
      id = R.id.toolbar;
      MaterialTextView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      MaterialTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_corner;
      View vCorner = ViewBindings.findChildViewById(rootView, id);
      if (vCorner == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // here.
      return new GuideSelectExampleActivityBinding((ConstraintLayout) rootView, clTips, flImage,
          llContent, toolbar, tvTips, vCorner);
    }
    // id holds the first id whose lookup returned null, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
