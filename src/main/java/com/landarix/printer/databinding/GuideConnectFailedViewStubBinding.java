/*
 * Binds guide_connect_failed_view_stub, whose root is a ScrollView, to eleven typed children:
 * three Barriers, three ImageViews and five TextViews. inflate creates the tree, bind finds each
 * child by ID in a fixed order, and the constructor keeps them as final fields next to the root.
 * Barriers are bound like any other view, so a layout without one fails bind just as a missing
 * text view would.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class GuideConnectFailedViewStubBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRootView returns the scroll container itself and bind requires the
   * layout root to be a ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Barrier barrierBluetooth;

  @NonNull
  public final Barrier barrierRange;

  @NonNull
  public final Barrier barrierRestart;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivRange;

  @NonNull
  public final ImageView ivRestart;

  @NonNull
  public final TextView tvBluetooth;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvMoreHelp;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvRestart;

  /**
   * The constructor stores its arguments unchecked. Three Barrier, three ImageView and five
   * TextView parameters share types, so only the argument order in bind keeps each field on its
   * own view.
   */
  public GuideConnectFailedViewStubBinding(@NonNull ScrollView rootView,
      @NonNull Barrier barrierBluetooth, @NonNull Barrier barrierRange,
      @NonNull Barrier barrierRestart, @NonNull ImageView ivBluetooth, @NonNull ImageView ivRange,
      @NonNull ImageView ivRestart, @NonNull TextView tvBluetooth, @NonNull TextView tvContactUs,
      @NonNull TextView tvMoreHelp, @NonNull TextView tvRange, @NonNull TextView tvRestart) {
    this.rootView = rootView;
    this.barrierBluetooth = barrierBluetooth;
    this.barrierRange = barrierRange;
    this.barrierRestart = barrierRestart;
    this.ivBluetooth = ivBluetooth;
    this.ivRange = ivRange;
    this.ivRestart = ivRestart;
    this.tvBluetooth = tvBluetooth;
    this.tvContactUs = tvContactUs;
    this.tvMoreHelp = tvMoreHelp;
    this.tvRange = tvRange;
    this.tvRestart = tvRestart;
  }

  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideConnectFailedViewStubBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller must attach getRoot() where the content belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideConnectFailedViewStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the ScrollView itself even when a parent is given,
    // because an attaching inflate would return the parent.
    View root = inflater.inflate(R.layout.guide_connect_failed_view_stub, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideConnectFailedViewStubBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.barrier_bluetooth;
      // Barriers are looked up first. When a barrier and a text view are both missing, the
      // barrier's ID is the one reported.
      Barrier barrierBluetooth = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierBluetooth == null) {
        break missingId;
      }

      id = R.id.barrier_range;
      Barrier barrierRange = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierRange == null) {
        break missingId;
      }

      id = R.id.barrier_restart;
      Barrier barrierRestart = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierRestart == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth;
      ImageView ivBluetooth = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.iv_range;
      ImageView ivRange = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRange == null) {
        break missingId;
      }

      id = R.id.iv_restart;
      ImageView ivRestart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRestart == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth;
      TextView tvBluetooth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView tvContactUs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      // If only tv_more_help is missing, the eight lookups before it succeed, id is
      // R.id.tv_more_help at the break, and tv_range and tv_restart are never searched.
      id = R.id.tv_more_help;
      TextView tvMoreHelp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreHelp == null) {
        break missingId;
      }

      id = R.id.tv_range;
      TextView tvRange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRange == null) {
        break missingId;
      }

      id = R.id.tv_restart;
      TextView tvRestart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRestart == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, after all eleven lookups
      // have succeeded.
      return new GuideConnectFailedViewStubBinding((ScrollView) rootView, barrierBluetooth,
          barrierRange, barrierRestart, ivBluetooth, ivRange, ivRestart, tvBluetooth, tvContactUs,
          tvMoreHelp, tvRange, tvRestart);
    }
    // getResourceName gives the full package:type/entry form, so the message carries the package
    // as well as the ID name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
