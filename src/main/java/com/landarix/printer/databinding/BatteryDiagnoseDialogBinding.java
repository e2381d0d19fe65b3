/*
 * Wraps a dialog layout rooted in a ConstraintLayout that shows a Lottie animation, a close icon,
 * and title and content texts. A binding is built either through inflate, which loads the layout
 * and calls bind, or through bind directly on an inflated root. bind resolves all four children
 * before creating the object, so an existing binding has every field set.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class BatteryDiagnoseDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView batteryAnimation;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final MaterialTextView contentText;

  @NonNull
  public final MaterialTextView titleText;

  public BatteryDiagnoseDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView batteryAnimation, @NonNull ImageView closeIcon,
      @NonNull MaterialTextView contentText, @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.batteryAnimation = batteryAnimation;
    this.closeIcon = closeIcon;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryDiagnoseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryDiagnoseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, and
    // that root is what bind needs to search.
    View root = inflater.inflate(AppResources.layout.battery_diagnose_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryDiagnoseDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches only below rootView, so an id placed on the root itself would
      // not be found and would count as missing.
      id = AppResources.id.anim_battery;
      LottieAnimationView batteryAnimation = ViewBindings.findChildViewById(rootView, id);
      if (batteryAnimation == null) {
        break missingId;
      }

      id = AppResources.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = AppResources.id.tv_content;
      MaterialTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new BatteryDiagnoseDialogBinding((ConstraintLayout) rootView, batteryAnimation,
          closeIcon, contentText, titleText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. This
    // call itself throws Resources.NotFoundException if the id is not defined in the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
