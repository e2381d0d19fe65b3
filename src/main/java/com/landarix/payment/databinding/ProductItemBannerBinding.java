/*
 * Keeps typed references to the root FrameLayout and five required children of one inflated item
 * layout, including an AdvertBannerView. inflate produces the view tree and defers to bind. bind
 * checks each child in turn and builds the binding only if all of them are present. The first one
 * that is absent is named by resource in a NullPointerException.
 */
package com.landarix.payment.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.payment.view.widget.AdvertBannerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.payment2.ParamsUtil;

public final class ProductItemBannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView priceText;

  @NonNull
  public final AdvertBannerView bannerView;

  public ProductItemBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText,
      @NonNull MaterialTextView priceText, @NonNull AdvertBannerView bannerView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither attached nor given
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the addView below is the only way the root gets attached. Passing
    // true for attachToParent with a null parent throws there.
    View root = inflater.inflate(ParamsUtil.layout.Q3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBannerBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = ParamsUtil.id.o8;
      ImageView imageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ParamsUtil.id.Cs;
      MaterialTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ParamsUtil.id.Ds;
      MaterialTextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ParamsUtil.id.Es;
      MaterialTextView priceText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ParamsUtil.id.Yv;
      // The view's concrete class must match AdvertBannerView, because findChildViewById returns
      // it through an unchecked generic cast. A mismatch shows up as a ClassCastException at this
      // assignment.
      AdvertBannerView bannerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout to match getRoot's return type; a different root class
      // throws ClassCastException.
      return new ProductItemBannerBinding((FrameLayout) rootView, imageView, titleText, subtitleText,
          priceText, bannerView);
    }
    // Builds the message from the id that failed, so it names a resource rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
