/*
 * Gives typed access to the views of the material_preview_activity layout, so callers use fields
 * instead of id lookups. Either inflate method builds the view tree from that layout and hands its
 * root to bind. bind finds fifteen required children under the root in a fixed order. It then
 * either returns a binding with all sixteen final fields set, root included, or throws a
 * NullPointerException naming the first id it could not find. The binding keeps no state beyond
 * those fields, and the constructor sets each of them once.
 */
package com.landarix.material.databinding;

import material2.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementing ViewBinding lets code that only knows that interface reach the layout root through
 * getRoot.
 */
public final class MaterialPreviewActivityBinding implements ViewBinding {

  /**
   * This is the view that bind received, cast to ConstraintLayout; unlike the other fields it is
   * never looked up by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final AppCompatTextView mPreviewTitle;

  @NonNull
  public final LottieAnimationView mPreviewLottie;

  @NonNull
  public final ImageView panelReFresh;

  @NonNull
  public final LinearLayout mSeasonLayout;

  @NonNull
  public final RecyclerView mSeasonRv;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final MaterialTextView panelDesc;

  @NonNull
  public final MaterialTextView panelDetail;

  @NonNull
  public final MaterialTextView panelEpText;

  @NonNull
  public final MaterialTextView panelSeason;

  @NonNull
  public final MaterialTextView panelTitle;

  @NonNull
  public final ViewPager2 panelVp;

  /**
   * Stores each view as given without checking it; only bind verifies that none is null, so a
   * direct caller must keep the NonNull promises itself.
   */
  public MaterialPreviewActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout frameLayout, @NonNull ImageView close,
      @NonNull AppCompatTextView mPreviewTitle, @NonNull LottieAnimationView mPreviewLottie,
      @NonNull ImageView panelReFresh, @NonNull LinearLayout mSeasonLayout,
      @NonNull RecyclerView mSeasonRv, @NonNull ConstraintLayout panel,
      @NonNull MaterialTextView panelDesc, @NonNull MaterialTextView panelDetail,
      @NonNull MaterialTextView panelEpText, @NonNull MaterialTextView panelSeason,
      @NonNull MaterialTextView panelTitle, @NonNull ViewPager2 panelVp) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.close = close;
    this.mPreviewTitle = mPreviewTitle;
    this.mPreviewLottie = mPreviewLottie;
    this.panelReFresh = panelReFresh;
    this.mSeasonLayout = mSeasonLayout;
    this.mSeasonRv = mSeasonRv;
    this.panel = panel;
    this.panelDesc = panelDesc;
    this.panelDetail = panelDetail;
    this.panelEpText = panelEpText;
    this.panelSeason = panelSeason;
    this.panelTitle = panelTitle;
    this.panelVp = panelVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays unattached until the
   * caller adds it.
   */
  @NonNull
  public static MaterialPreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialPreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true inflate would return parent
    // instead of the inflated root, and bind would then search the wrong view; parent is still
    // passed so the root gets layout params suited to it.
    View root = inflater.inflate(AppResources.layout.material_preview_activity, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds these ids, not only one made by inflate, but the root must
   * be a ConstraintLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static MaterialPreviewActivityBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.id.contentLayout;
      // If a view has this id but another class, the cast throws ClassCastException rather than
      // the missing-view exception; each lookup below works the same way.
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Lookups run in constructor order and stop at the first null, so if both close and panelVp
      // are absent, only close is named in the exception.
      id = AppResources.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = AppResources.id.mPreviewTitle;
      AppCompatTextView mPreviewTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (mPreviewTitle == null) {
        break missingId;
      }

      id = AppResources.id.mPreviewLottie;
      LottieAnimationView mPreviewLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (mPreviewLottie == null) {
        break missingId;
      }

      id = AppResources.id.panelReFresh;
      ImageView panelReFresh = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (panelReFresh == null) {
        break missingId;
      }

      id = AppResources.id.mSeasonLayout;
      LinearLayout mSeasonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mSeasonLayout == null) {
        break missingId;
      }

      id = AppResources.id.mSeasonRv;
      RecyclerView mSeasonRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mSeasonRv == null) {
        break missingId;
      }

      id = AppResources.id.panel;
      ConstraintLayout panel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = AppResources.id.panelDesc;
      MaterialTextView panelDesc = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (panelDesc == null) {
        break missingId;
      }

      id = AppResources.id.panelDetail;
      MaterialTextView panelDetail = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (panelDetail == null) {
        break missingId;
      }

      id = AppResources.id.panelEpText;
      MaterialTextView panelEpText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (panelEpText == null) {
        break missingId;
      }

      id = AppResources.id.panelSeason;
      MaterialTextView panelSeason = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (panelSeason == null) {
        break missingId;
      }

      id = AppResources.id.panelTitle;
      MaterialTextView panelTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (panelTitle == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every one of the fifteen children
      // was found.
      id = AppResources.id.panelVp;
      ViewPager2 panelVp = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (panelVp == null) {
        break missingId;
      }

      return new MaterialPreviewActivityBinding((ConstraintLayout) rootView, contentLayout, frameLayout, close,
          mPreviewTitle, mPreviewLottie, panelReFresh, mSeasonLayout, mSeasonRv, panel, panelDesc,
          panelDetail, panelEpText, panelSeason, panelTitle, panelVp);
    }
    // Reached only through a break; getResourceName turns the numeric id back into its resource
    // name, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
