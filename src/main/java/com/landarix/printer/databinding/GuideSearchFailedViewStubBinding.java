/*
 * Holds references to the views of the guide_search_failed_view_stub layout, whose root is a
 * ScrollView: four Barrier helpers, four images and six text views. inflate builds the view tree
 * and hands it to bind. bind looks up all fourteen children in a fixed order, throws on the first
 * one that is absent, and only then constructs the binding. Every field is final and set once in
 * the constructor, so a binding always refers to the views of a single tree.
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

import printer.sdk.R;

public final class GuideSearchFailedViewStubBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts the incoming view to ScrollView, so the root
   * must be of that type.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * These are ConstraintLayout Barrier helpers, held like the other children. A missing barrier
   * fails bind just as a missing image or text would.
   */
  @NonNull
  public final Barrier barrierPhone;

  @NonNull
  public final Barrier barrierPower;

  @NonNull
  public final Barrier barrierRange;

  @NonNull
  public final Barrier barrierRestart;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivRange;

  @NonNull
  public final ImageView ivRestart;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvMoreHelp;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvRestart;

  public GuideSearchFailedViewStubBinding(@NonNull ScrollView rootView,
      @NonNull Barrier barrierPhone, @NonNull Barrier barrierPower, @NonNull Barrier barrierRange,
      @NonNull Barrier barrierRestart, @NonNull ImageView ivPhone, @NonNull ImageView ivPower,
      @NonNull ImageView ivRange, @NonNull ImageView ivRestart, @NonNull TextView tvContactUs,
      @NonNull TextView tvMoreHelp, @NonNull TextView tvPhone, @NonNull TextView tvPower,
      @NonNull TextView tvRange, @NonNull TextView tvRestart) {
    this.rootView = rootView;
    this.barrierPhone = barrierPhone;
    this.barrierPower = barrierPower;
    this.barrierRange = barrierRange;
    this.barrierRestart = barrierRestart;
    this.ivPhone = ivPhone;
    this.ivPower = ivPower;
    this.ivRange = ivRange;
    this.ivRestart = ivRestart;
    this.tvContactUs = tvContactUs;
    this.tvMoreHelp = tvMoreHelp;
    this.tvPhone = tvPhone;
    this.tvPower = tvPower;
    this.tvRange = tvRange;
    this.tvRestart = tvRestart;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideSearchFailedViewStubBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a parent and the result is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideSearchFailedViewStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned root is the layout itself. The
    // manual addView below does any attaching.
    View root = inflater.inflate(R.layout.guide_search_failed_view_stub, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideSearchFailedViewStubBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      // Lookups run in field order, barriers first. For a layout missing both barrier_power and
      // tv_phone, only barrier_power is reported.
      id = R.id.barrier_phone;
      Barrier barrierPhone = ViewBindings.findChildViewById(rootView, id);
      if (barrierPhone == null) {
        break missingId;
      }

      id = R.id.barrier_power;
      Barrier barrierPower = ViewBindings.findChildViewById(rootView, id);
      if (barrierPower == null) {
        break missingId;
      }

      id = R.id.barrier_range;
      Barrier barrierRange = ViewBindings.findChildViewById(rootView, id);
      if (barrierRange == null) {
        break missingId;
      }

      id = R.id.barrier_restart;
      Barrier barrierRestart = ViewBindings.findChildViewById(rootView, id);
      if (barrierRestart == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_power;
      ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.iv_range;
      ImageView ivRange = ViewBindings.findChildViewById(rootView, id);
      if (ivRange == null) {
        break missingId;
      }

      id = R.id.iv_restart;
      ImageView ivRestart = ViewBindings.findChildViewById(rootView, id);
      if (ivRestart == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_more_help;
      TextView tvMoreHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreHelp == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_power;
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tv_range;
      TextView tvRange = ViewBindings.findChildViewById(rootView, id);
      if (tvRange == null) {
        break missingId;
      }

      id = R.id.tv_restart;
      TextView tvRestart = ViewBindings.findChildViewById(rootView, id);
      if (tvRestart == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException for a
      // root that is not a ScrollView.
      return new GuideSearchFailedViewStubBinding((ScrollView) rootView, barrierPhone, barrierPower,
          barrierRange, barrierRestart, ivPhone, ivPower, ivRange, ivRestart, tvContactUs,
          tvMoreHelp, tvPhone, tvPower, tvRange, tvRestart);
    }
    // Turns the numeric id of the first missing child into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
