/*
 * Binds firmware_upgrade_dialog, whose ConstraintLayout root holds a Lottie animation view, a
 * MaxHeightScrollView, three MaterialTextViews and a MaterialButton. inflate builds the tree, bind
 * resolves six required children in a fixed order, and the constructor stores them as final
 * fields. When an ID is missing, bind stops with a NullPointerException that names that ID.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.MaxHeightScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class FirmwareUpgradeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView iv;

  @NonNull
  public final MaxHeightScrollView sv;

  @NonNull
  public final MaterialTextView tvCancel;

  @NonNull
  public final MaterialTextView tvContent;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialButton tvUpdate;

  /**
   * Parameters are positional and carry no checks. bind passes its locals animView and scrollView
   * into the iv and sv slots.
   */
  public FirmwareUpgradeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView iv, @NonNull MaxHeightScrollView sv,
      @NonNull MaterialTextView tvCancel, @NonNull MaterialTextView tvContent,
      @NonNull MaterialTextView tvTitle, @NonNull MaterialButton tvUpdate) {
    this.rootView = rootView;
    this.iv = iv;
    this.sv = sv;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FirmwareUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirmwareUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root even when attaching, because the inflater
    // would otherwise return the parent. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.firmware_upgrade_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirmwareUpgradeDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv;
      // animView and scrollView are only local names; they end up in the iv and sv fields.
      LottieAnimationView animView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.sv;
      MaxHeightScrollView scrollView = (MaxHeightScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      MaterialTextView tvCancel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // tv_content is searched after tv_cancel, so a layout missing both reports tv_cancel.
      id = R.id.tv_content;
      MaterialTextView tvContent = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      MaterialButton tvUpdate = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // Argument order must match the constructor. tvCancel, tvContent and tvTitle share a type,
      // so swapping them would still compile but wire each field to the wrong text view.
      return new FirmwareUpgradeDialogBinding((ConstraintLayout) rootView, animView, scrollView,
          tvCancel, tvContent, tvTitle, tvUpdate);
    }
    // id holds the first ID that was not found. getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
