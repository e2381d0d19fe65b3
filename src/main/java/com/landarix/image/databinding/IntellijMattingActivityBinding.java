/*
 * Wraps the views of the intellij_matting_activity layout in typed, final fields so callers can
 * use them without searching the tree again. Either inflate method builds the tree from that
 * layout resource and passes the new root to bind. bind looks up eleven descendant views by id,
 * stops at the first one that is absent and throws, and otherwise hands all of them, with the
 * root, to the constructor. A binding made through bind therefore never holds a null field.
 */
package com.landarix.image.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config4.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landarix.basicres.view.widget.GestureImageView;
import com.landarix.basicres.view.widget.toolbar.PrintToolbar;
import com.landarix.image.ai.cutout.widget.MosaicBgView;

public final class IntellijMattingActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout subscribeSloganLayout;

  @NonNull
  public final ConstraintLayout switchOriginLayout;

  @NonNull
  public final AppCompatTextView navigateToEditButton;

  @NonNull
  public final GestureImageView gestureImageView;

  @NonNull
  public final AppCompatImageView subscribeSloganIcon;

  @NonNull
  public final AppCompatImageView subscribeSloganCloseIcon;

  @NonNull
  public final AppCompatImageView switchOriginIcon;

  @NonNull
  public final PrintToolbar toolbar;

  @NonNull
  public final AppCompatTextView subscribeSloganText;

  @NonNull
  public final View bgView;

  @NonNull
  public final MosaicBgView mosaicBgView;

  /**
   * Stores each view exactly as passed, with no null checks of its own; bind is the path that
   * checks every lookup first. Parameter and field names differ, so for example giv lands in
   * gestureImageView, vBg in bgView and vMosaic in mosaicBgView.
   */
  public IntellijMattingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSubscribePhomemoProSlogan,
      @NonNull ConstraintLayout clSwitchOrigin, @NonNull AppCompatTextView ctaNavigateToEdit,
      @NonNull GestureImageView giv, @NonNull AppCompatImageView ivSubscribePhomemoProSlogan,
      @NonNull AppCompatImageView ivSubscribePhomemoProSloganClose,
      @NonNull AppCompatImageView ivSwitchOrigin, @NonNull PrintToolbar toolbar,
      @NonNull AppCompatTextView tvSubscribePhomemoProSlogan, @NonNull View vBg,
      @NonNull MosaicBgView vMosaic) {
    this.rootView = rootView;
    this.subscribeSloganLayout = clSubscribePhomemoProSlogan;
    this.switchOriginLayout = clSwitchOrigin;
    this.navigateToEditButton = ctaNavigateToEdit;
    this.gestureImageView = giv;
    this.subscribeSloganIcon = ivSubscribePhomemoProSlogan;
    this.subscribeSloganCloseIcon = ivSubscribePhomemoProSloganClose;
    this.switchOriginIcon = ivSwitchOrigin;
    this.toolbar = toolbar;
    this.subscribeSloganText = tvSubscribePhomemoProSlogan;
    this.bgView = vBg;
    this.mosaicBgView = vMosaic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntellijMattingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntellijMattingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent, which bind needs;
    // the parent is still given so it can supply layout params for the root.
    View root = inflater.inflate(AppResources.Layout.intellij_matting_activity, parent, false);
    // parent must be non-null whenever attachToParent is true; the one-argument inflate never
    // takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntellijMattingActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // id is set before each lookup, so after any break it still holds the id that failed. Lookups
    // run in this fixed order, so if several views are absent only the first one in the order is
    // reported.
    missingId: {
      id = AppResources.Id.cl_subscribe_pro_slogan;
      // findChildViewById searches the root's descendants, not the root view itself.
      ConstraintLayout clSubscribeProSlogan = ViewBindings.findChildViewById(rootView, id);
      if (clSubscribeProSlogan == null) {
        break missingId;
      }

      id = AppResources.Id.cl_switch_origin;
      ConstraintLayout clSwitchOrigin = ViewBindings.findChildViewById(rootView, id);
      if (clSwitchOrigin == null) {
        break missingId;
      }

      id = AppResources.Id.cta_navigate_to_edit;
      AppCompatTextView ctaNavigateToEdit = ViewBindings.findChildViewById(rootView, id);
      if (ctaNavigateToEdit == null) {
        break missingId;
      }

      id = AppResources.Id.giv;
      GestureImageView giv = ViewBindings.findChildViewById(rootView, id);
      if (giv == null) {
        break missingId;
      }

      id = AppResources.Id.iv_subscribe_pro_slogan;
      AppCompatImageView ivSubscribeProSlogan = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribeProSlogan == null) {
        break missingId;
      }

      id = AppResources.Id.iv_subscribe_pro_slogan_close;
      AppCompatImageView ivSubscribeProSloganClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribeProSloganClose == null) {
        break missingId;
      }

      id = AppResources.Id.iv_switch_origin;
      AppCompatImageView ivSwitchOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchOrigin == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      PrintToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.tv_subscribe_pro_slogan;
      AppCompatTextView tvSubscribeProSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeProSlogan == null) {
        break missingId;
      }

      id = AppResources.Id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = AppResources.Id.v_mosaic;
      MosaicBgView vMosaic = ViewBindings.findChildViewById(rootView, id);
      if (vMosaic == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have succeeded.
      return new IntellijMattingActivityBinding((ConstraintLayout) rootView,
          clSubscribeProSlogan, clSwitchOrigin, ctaNavigateToEdit, giv,
          ivSubscribeProSlogan, ivSubscribeProSloganClose, ivSwitchOrigin, toolbar,
          tvSubscribeProSlogan, vBg, vMosaic);
    }
    // The resource name comes back in package:type/entry form, so a missing gesture view reports
    // an entry of id/giv. The failure is raised as a NullPointerException rather than a
    // lookup-specific type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
