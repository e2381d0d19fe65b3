/*
 * Binds the views of the launch guide's print screen, including a banner with its circle
 * indicator, to typed final fields. The two inflate overloads build the layout and call bind; bind
 * can also be applied to a root that already exists. bind resolves fourteen required children in a
 * fixed order and builds the binding only when every one is present. The first absent view ends
 * the lookup, and its resource name is reported in a NullPointerException.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.landarix.printer.guide.view.widget.PrintGuideBannerView;
import com.youth.banner.indicator.CircleIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class LaunchGuidePrintFragmentBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the given root to ConstraintLayout only after all of its
   * child lookups have succeeded.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animCenter;

  @NonNull
  public final MaterialButton btnBottom;

  /**
   * groupPrint and groupPrinted are ConstraintLayout Groups, so each one's visibility drives every
   * view it references at once.
   */
  @NonNull
  public final Group groupPrint;

  @NonNull
  public final Group groupPrinted;

  @NonNull
  public final ImageView ivExamplePreview;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvM08fHint;

  @NonNull
  public final TextView tvMoreHelp;

  @NonNull
  public final TextView tvPrintText;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  /**
   * The cast in bind requires the view under this id to be a PrintGuideBannerView or a subclass of
   * it; any other class fails with ClassCastException.
   */
  @NonNull
  public final PrintGuideBannerView vBanner;

  @NonNull
  public final CircleIndicator vIndicator;

  /**
   * Assigns the views without any checks; bind is the path that guarantees each one is non-null
   * and correctly typed.
   */
  public LaunchGuidePrintFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animCenter, @NonNull MaterialButton btnBottom,
      @NonNull Group groupPrint, @NonNull Group groupPrinted, @NonNull ImageView ivExamplePreview,
      @NonNull TextView tvContactUs, @NonNull TextView tvHint, @NonNull TextView tvM08fHint,
      @NonNull TextView tvMoreHelp, @NonNull TextView tvPrintText, @NonNull TextView tvSkip,
      @NonNull TextView tvTitle, @NonNull PrintGuideBannerView vBanner,
      @NonNull CircleIndicator vIndicator) {
    this.rootView = rootView;
    this.animCenter = animCenter;
    this.btnBottom = btnBottom;
    this.groupPrint = groupPrint;
    this.groupPrinted = groupPrinted;
    this.ivExamplePreview = ivExamplePreview;
    this.tvContactUs = tvContactUs;
    this.tvHint = tvHint;
    this.tvM08fHint = tvM08fHint;
    this.tvMoreHelp = tvMoreHelp;
    this.tvPrintText = tvPrintText;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
    this.vBanner = vBanner;
    this.vIndicator = vIndicator;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout so callers can skip a cast.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root is neither attached nor given layout params by a container.
   */
  @NonNull
  public static LaunchGuidePrintFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; the root is added explicitly when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static LaunchGuidePrintFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.launchGuidePrintFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchGuidePrintFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Setting id before each lookup lets the error below name the exact view that was absent;
      // for example, a missing tvHint stops the block after six successful lookups, and later
      // views are never searched.
      id = AppResources.id.animCenter;
      // findChildViewById looks only below the root, never at the root itself; a view of a
      // different type under this id throws ClassCastException here.
      LottieAnimationView animCenter = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animCenter == null) {
        break missingId;
      }

      id = AppResources.id.btnBottom;
      MaterialButton btnBottom = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = AppResources.id.groupPrint;
      Group groupPrint = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupPrint == null) {
        break missingId;
      }

      id = AppResources.id.groupPrinted;
      Group groupPrinted = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupPrinted == null) {
        break missingId;
      }

      id = AppResources.id.ivExamplePreview;
      ImageView ivExamplePreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExamplePreview == null) {
        break missingId;
      }

      id = AppResources.id.tvContactUs;
      TextView tvContactUs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = AppResources.id.tvHint;
      TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = AppResources.id.tvM08fHint;
      TextView tvM08fHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvM08fHint == null) {
        break missingId;
      }

      id = AppResources.id.tvMoreHelp;
      TextView tvMoreHelp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreHelp == null) {
        break missingId;
      }

      id = AppResources.id.tvPrintText;
      TextView tvPrintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrintText == null) {
        break missingId;
      }

      id = AppResources.id.tvSkip;
      TextView tvSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.vBanner;
      PrintGuideBannerView vBanner = (PrintGuideBannerView) ViewBindings.findChildViewById(rootView, id);
      if (vBanner == null) {
        break missingId;
      }

      id = AppResources.id.vIndicator;
      CircleIndicator vIndicator = (CircleIndicator) ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      // Reached only with all fourteen children found; a root that is not a ConstraintLayout
      // throws ClassCastException at this point.
      return new LaunchGuidePrintFragmentBinding((ConstraintLayout) rootView, animCenter, btnBottom,
          groupPrint, groupPrinted, ivExamplePreview, tvContactUs, tvHint, tvM08fHint, tvMoreHelp,
          tvPrintText, tvSkip, tvTitle, vBanner, vIndicator);
    }
    // getResourceName gives the full package:type/entry name for the message and throws
    // Resources.NotFoundException for an id these resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time, so no binding exists with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
