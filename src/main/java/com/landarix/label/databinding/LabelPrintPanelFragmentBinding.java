/*
 * Binds the views of the label_print_panel_fragment layout to typed fields. The inflate overloads
 * create the tree and then call bind. bind looks up each required child in field order, casts it
 * to the declared type and, once all seventeen are found, builds the binding. Otherwise it throws
 * a NullPointerException naming the first missing id. getRoot returns the same root that bind
 * received.
 */
package com.landarix.label.databinding;

import app.label.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.NumberPickerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LabelPrintPanelFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barriers are ConstraintLayout helpers that take their position from the views they reference;
   * they are bound like the visible widgets, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final MaterialButton btnPrint;

  @NonNull
  public final CheckBox cbMirrorSwitch;

  /**
   * Setting this Group's visibility applies it to every view the Group references, so the
   * concentration row can be shown or hidden in one call.
   */
  @NonNull
  public final Group groupConcentration;

  @NonNull
  public final Group groupMirror;

  @NonNull
  public final ImageView ivClose;

  /**
   * If a view with this id is not this type, the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final NumberPickerView npvPrintCount;

  @NonNull
  public final RadioButton rbMedium;

  @NonNull
  public final RadioButton rbThick;

  @NonNull
  public final RadioButton rbThin;

  @NonNull
  public final RadioGroup rgConcentration;

  @NonNull
  public final MaterialTextView tvConcentration;

  @NonNull
  public final MaterialTextView tvMirror;

  @NonNull
  public final MaterialTextView tvMirrorDescribe;

  @NonNull
  public final MaterialTextView tvPrintCount;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Values are stored as given. The parameter order must match the call in bind, because several
   * parameters share a type, and a swap there would compile but bind the wrong widgets.
   */
  public LabelPrintPanelFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull Barrier barrier2, @NonNull MaterialButton btnPrint,
      @NonNull CheckBox cbMirrorSwitch, @NonNull Group groupConcentration,
      @NonNull Group groupMirror, @NonNull ImageView ivClose,
      @NonNull NumberPickerView npvPrintCount, @NonNull RadioButton rbMedium,
      @NonNull RadioButton rbThick, @NonNull RadioButton rbThin,
      @NonNull RadioGroup rgConcentration, @NonNull MaterialTextView tvConcentration,
      @NonNull MaterialTextView tvMirror, @NonNull MaterialTextView tvMirrorDescribe,
      @NonNull MaterialTextView tvPrintCount, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.btnPrint = btnPrint;
    this.cbMirrorSwitch = cbMirrorSwitch;
    this.groupConcentration = groupConcentration;
    this.groupMirror = groupMirror;
    this.ivClose = ivClose;
    this.npvPrintCount = npvPrintCount;
    this.rbMedium = rbMedium;
    this.rbThick = rbThick;
    this.rbThin = rbThin;
    this.rgConcentration = rgConcentration;
    this.tvConcentration = tvConcentration;
    this.tvMirror = tvMirror;
    this.tvMirrorDescribe = tvMirrorDescribe;
    this.tvPrintCount = tvPrintCount;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelPrintPanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelPrintPanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always receives the layout root, whichever way the
    // caller asked for attaching.
    View root = inflater.inflate(AppResources.Layout2.label_print_panel_fragment, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so if it throws, the root stays inside parent.
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout; a null from ViewBindings.findChildViewById for any id below
   * counts as a missing view.
   */
  @NonNull
  public static LabelPrintPanelFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // iv_close is also looked up by other bindings, but each lookup only searches under this
      // rootView, so a shared id name does not clash.
      id = AppResources.Id.barrier1;
      Barrier barrier1 = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = AppResources.Id.barrier2;
      Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = AppResources.Id.btn_print;
      MaterialButton btnPrint = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = AppResources.Id.cb_mirror_switch;
      CheckBox cbMirrorSwitch = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbMirrorSwitch == null) {
        break missingId;
      }

      id = AppResources.Id.group_concentration;
      Group groupConcentration = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupConcentration == null) {
        break missingId;
      }

      id = AppResources.Id.group_mirror;
      Group groupMirror = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupMirror == null) {
        break missingId;
      }

      id = AppResources.Id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.Id.npv_print_count;
      // If a view with this id exists but is not a NumberPickerView, the cast throws
      // ClassCastException instead of reporting a missing view.
      NumberPickerView npvPrintCount = (NumberPickerView) ViewBindings.findChildViewById(rootView, id);
      if (npvPrintCount == null) {
        break missingId;
      }

      id = AppResources.Id.rb_medium;
      RadioButton rbMedium = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbMedium == null) {
        break missingId;
      }

      id = AppResources.Id.rb_thick;
      RadioButton rbThick = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbThick == null) {
        break missingId;
      }

      id = AppResources.Id.rb_thin;
      RadioButton rbThin = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbThin == null) {
        break missingId;
      }

      id = AppResources.Id.rg_concentration;
      RadioGroup rgConcentration = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgConcentration == null) {
        break missingId;
      }

      id = AppResources.Id.tv_concentration;
      MaterialTextView tvConcentration = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConcentration == null) {
        break missingId;
      }

      id = AppResources.Id.tv_mirror;
      MaterialTextView tvMirror = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMirror == null) {
        break missingId;
      }

      id = AppResources.Id.tv_mirror_describe;
      MaterialTextView tvMirrorDescribe = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMirrorDescribe == null) {
        break missingId;
      }

      id = AppResources.Id.tv_print_count;
      MaterialTextView tvPrintCount = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrintCount == null) {
        break missingId;
      }

      id = AppResources.Id.tv_title;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after every lookup found a view; the cast of rootView throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new LabelPrintPanelFragmentBinding((ConstraintLayout) rootView, barrier1, barrier2,
          btnPrint, cbMirrorSwitch, groupConcentration, groupMirror, ivClose, npvPrintCount,
          rbMedium, rbThick, rbThin, rgConcentration, tvConcentration, tvMirror,
          tvMirrorDescribe, tvPrintCount, tvTitle);
    }
    // Only a break gets here, so id is the one whose lookup returned null. For example, if
    // tv_mirror and tv_title are both absent, the name built here is tv_mirror's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
