/*
 * Binds the load-paper guide dialog's views, a no-warn checkbox, a scroll view, hint and OK texts,
 * a banner with its indicator and a background view, to typed final fields. Unlike the other
 * lookups, clRoot is not searched for: it is the root view itself, so rootView and clRoot hold the
 * same object. inflate builds the layout and calls bind, which resolves the remaining children in
 * order and fails with the first missing view's resource name.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.printer.guide.view.widget.PrintGuideBannerView;
import com.youth.banner.indicator.CircleIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class LoadPaperGuideDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbNoWarn;

  /**
   * Always the same object as rootView, because bind takes it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final MaterialTextView tvOk;

  @NonNull
  public final PrintGuideBannerView vBanner;

  /**
   * Kept as a plain View, so bind performs no cast and accepts any view class under this id.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final CircleIndicator vIndicator;

  /**
   * The scroll view arrives as sv and is stored in scrollView; the fields are assigned without
   * checks, leaving validation to bind.
   */
  public LoadPaperGuideDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbNoWarn, @NonNull ConstraintLayout clRoot,
      @NonNull NestedScrollView sv, @NonNull TextView tvHint, @NonNull MaterialTextView tvOk,
      @NonNull PrintGuideBannerView vBanner, @NonNull View vBg,
      @NonNull CircleIndicator vIndicator) {
    this.rootView = rootView;
    this.cbNoWarn = cbNoWarn;
    this.clRoot = clRoot;
    this.scrollView = sv;
    this.tvHint = tvHint;
    this.tvOk = tvOk;
    this.vBanner = vBanner;
    this.vBg = vBg;
    this.vIndicator = vIndicator;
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
  public static LoadPaperGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadPaperGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; the root is added to it explicitly
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.loadPaperGuideDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadPaperGuideDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // id is set before each lookup so a failed lookup leaves it naming the absent view; a
      // missing cbNoWarn ends the block before anything else is searched.
      id = AppResources.id.cbNoWarn;
      CheckBox cbNoWarn = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbNoWarn == null) {
        break missingId;
      }

      // Taken from the root directly, since findChildViewById never returns the root itself; this
      // cast comes before the later lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException even when later children are also missing.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = AppResources.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.id.tvHint;
      TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = AppResources.id.tvOk;
      MaterialTextView tvOk = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = AppResources.id.vBanner;
      PrintGuideBannerView vBanner = (PrintGuideBannerView) ViewBindings.findChildViewById(rootView, id);
      if (vBanner == null) {
        break missingId;
      }

      id = AppResources.id.vBg;
      // No cast is needed because the field's type is View.
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = AppResources.id.vIndicator;
      CircleIndicator vIndicator = (CircleIndicator) ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      // clRoot is passed twice, once as rootView and once as clRoot, which is why both fields
      // refer to the same view.
      return new LoadPaperGuideDialogBinding(clRoot, cbNoWarn, clRoot,
          scrollView, tvHint, tvOk, vBanner, vBg, vIndicator);
    }
    // getResourceName yields a readable package:type/entry name and throws
    // Resources.NotFoundException for an id these resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
