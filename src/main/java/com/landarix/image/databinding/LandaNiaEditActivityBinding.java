/*
 * Holds typed references to the views of the edit screen's layout, so the screen's code can use
 * fields instead of repeated id lookups. The inflate overloads inflate the layout resource and
 * hand its root to bind. bind looks up each required descendant by id in a fixed order, wraps the
 * included pro-tips layout in its own binding and passes everything to the constructor. If any
 * lookup returns null, bind stops at that id and throws a NullPointerException naming it, so an
 * instance is only created when every looked-up view was found.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.PrintToolbar;
import com.landarix.image.cut.view.view.TattooCutRulerView;
import com.landarix.image.cut.view.widget.TattooCutEditLineView;
import com.landarix.image.tattoo.note.view.widget.LandaNiaEditView;
import com.landarix.image.tattoo.widget.FreeTattooItemReferenceLineView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Every field is final and set once by the constructor, so an instance keeps the references of the
 * one view tree it was bound to and does not follow views added or replaced in that tree later.
 */
public final class LandaNiaEditActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind requires it to be a ConstraintLayout, and getRoot returns
   * it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind looks this button up under the id materialDetailsPrintComplete, so the field name does
   * not match the id it is read from.
   */
  @NonNull
  public final MaterialButton btUnitType;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Same object as rootView: bind casts the root for this field rather than searching for a child,
   * so it is never a separate view.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clTattooEdit;

  @NonNull
  public final Barrier containerBottomBarrier;

  @NonNull
  public final FragmentContainerView fcvPanelContainer;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final LinearLayout llBottomTabBar;

  @NonNull
  public final LinearLayout llBottomTabInner;

  /**
   * A binding for an included layout, not a view; its root is the view bind found under the
   * proTipsLayout id.
   */
  @NonNull
  public final SubscibeMemberProLayoutBinding proTipsLayout;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final PrintToolbar toolbar;

  @NonNull
  public final MaterialTextView tvItemSize;

  @NonNull
  public final MaterialTextView tvTabFont;

  @NonNull
  public final MaterialTextView tvTabImage;

  @NonNull
  public final MaterialTextView tvTabMaterial;

  @NonNull
  public final View vBlank;

  @NonNull
  public final View vBlankCancel;

  @NonNull
  public final TattooCutEditLineView vDivideLine;

  @NonNull
  public final LandaNiaEditView vEditArea;

  @NonNull
  public final TattooCutRulerView vHorizontalRuler;

  @NonNull
  public final View vPanelTabDivider;

  @NonNull
  public final FreeTattooItemReferenceLineView vReferenceLine;

  @NonNull
  public final TattooCutRulerView vVerticalRuler;

  /**
   * Filled from the view with id vVerticalRulerBg; the field name differs from both that id and
   * the constructor parameter that sets it.
   */
  @NonNull
  public final View verticalRulerBgView;

  /**
   * Stores each argument as given, with no checks of its own; only the bind path ensures all of
   * them are non-null and come from the same tree. The last parameter, vVerticalRulerBg, is stored
   * in verticalRulerBgView.
   */
  public LandaNiaEditActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btUnitType, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout clTattooEdit, @NonNull Barrier containerBottomBarrier,
      @NonNull FragmentContainerView fcvPanelContainer, @NonNull Guideline guidelineTop,
      @NonNull LinearLayout llBottomTabBar, @NonNull LinearLayout llBottomTabInner,
      @NonNull SubscibeMemberProLayoutBinding proTipsLayout, @NonNull ScrollView svContainer,
      @NonNull PrintToolbar toolbar, @NonNull MaterialTextView tvItemSize,
      @NonNull MaterialTextView tvTabFont, @NonNull MaterialTextView tvTabImage,
      @NonNull MaterialTextView tvTabMaterial, @NonNull View vBlank, @NonNull View vBlankCancel,
      @NonNull TattooCutEditLineView vDivideLine, @NonNull LandaNiaEditView vEditArea,
      @NonNull TattooCutRulerView vHorizontalRuler, @NonNull View vPanelTabDivider,
      @NonNull FreeTattooItemReferenceLineView vReferenceLine,
      @NonNull TattooCutRulerView vVerticalRuler, @NonNull View vVerticalRulerBg) {
    this.rootView = rootView;
    this.btUnitType = btUnitType;
    this.clBottom = clBottom;
    this.clContainer = clContainer;
    this.clParent = clParent;
    this.clTattooEdit = clTattooEdit;
    this.containerBottomBarrier = containerBottomBarrier;
    this.fcvPanelContainer = fcvPanelContainer;
    this.guidelineTop = guidelineTop;
    this.llBottomTabBar = llBottomTabBar;
    this.llBottomTabInner = llBottomTabInner;
    this.proTipsLayout = proTipsLayout;
    this.svContainer = svContainer;
    this.toolbar = toolbar;
    this.tvItemSize = tvItemSize;
    this.tvTabFont = tvTabFont;
    this.tvTabImage = tvTabImage;
    this.tvTabMaterial = tvTabMaterial;
    this.vBlank = vBlank;
    this.vBlankCancel = vBlankCancel;
    this.vDivideLine = vDivideLine;
    this.vEditArea = vEditArea;
    this.vHorizontalRuler = vHorizontalRuler;
    this.vPanelTabDivider = vPanelTabDivider;
    this.vReferenceLine = vReferenceLine;
    this.vVerticalRuler = vVerticalRuler;
    this.verticalRulerBgView = vVerticalRulerBg;
  }

  /**
   * Satisfies ViewBinding, with the return type narrowed from View to ConstraintLayout so callers
   * need no cast.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout parameters are not resolved against any parent, and
   * nothing is attached.
   */
  @NonNull
  public static LandaNiaEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandaNiaEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, which is what bind needs; parent is still passed so the root gets layout params from
    // it, and attaching is done by hand below.
    View root = inflater.inflate(AppResources. Layout2.tattoo_note_edit_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout whose descendants carry every id looked up below;
   * the casts of rootView throw ClassCastException for any other root type.
   */
  @NonNull
  public static LandaNiaEditActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, for the error message.
    int id;
    // Leaving this block early means the view with the current id is missing.
    missingId: {
      id = AppResources. Id.materialDetailsPrintComplete;
      // findChildViewById searches the descendants of rootView but not rootView itself, and
      // returns null when no view has the id; a view of the wrong type fails instead on the
      // implicit cast to the declared type.
      MaterialButton btUnitType = ViewBindings.findChildViewById(rootView, id);
      if (btUnitType == null) {
        break missingId;
      }

      id = AppResources. Id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = AppResources. Id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      // The root is not searched for, since findChildViewById skips it; it is cast directly
      // between the other lookups.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = AppResources. Id.clTattooEdit;
      ConstraintLayout clTattooEdit = ViewBindings.findChildViewById(rootView, id);
      if (clTattooEdit == null) {
        break missingId;
      }

      id = AppResources. Id.containerBottomBarrier;
      Barrier containerBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (containerBottomBarrier == null) {
        break missingId;
      }

      id = AppResources. Id.fcvPanelContainer;
      FragmentContainerView fcvPanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (fcvPanelContainer == null) {
        break missingId;
      }

      id = AppResources. Id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = AppResources. Id.llBottomTabBar;
      LinearLayout llBottomTabBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomTabBar == null) {
        break missingId;
      }

      id = AppResources. Id.llBottomTabInner;
      LinearLayout llBottomTabInner = ViewBindings.findChildViewById(rootView, id);
      if (llBottomTabInner == null) {
        break missingId;
      }

      id = AppResources. Id.proTipsLayout;
      // Looked up as a plain View because it is the root of an included layout; the nested bind
      // call below wraps it, and any exception from that call propagates out of this method
      // unchanged.
      View proTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (proTipsLayout == null) {
        break missingId;
      }
      SubscibeMemberProLayoutBinding binding_proTipsLayout = SubscibeMemberProLayoutBinding.bind(proTipsLayout);

      id = AppResources. Id.svContainer;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = AppResources. Id.toolbar;
      PrintToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources. Id.tvItemSize;
      MaterialTextView tvItemSize = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSize == null) {
        break missingId;
      }

      id = AppResources. Id.tvTabFont;
      MaterialTextView tvTabFont = ViewBindings.findChildViewById(rootView, id);
      if (tvTabFont == null) {
        break missingId;
      }

      id = AppResources. Id.tvTabImage;
      MaterialTextView tvTabImage = ViewBindings.findChildViewById(rootView, id);
      if (tvTabImage == null) {
        break missingId;
      }

      id = AppResources. Id.tvTabMaterial;
      MaterialTextView tvTabMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tvTabMaterial == null) {
        break missingId;
      }

      id = AppResources. Id.vBlank;
      View vBlank = ViewBindings.findChildViewById(rootView, id);
      if (vBlank == null) {
        break missingId;
      }

      id = AppResources. Id.vBlankCancel;
      View vBlankCancel = ViewBindings.findChildViewById(rootView, id);
      if (vBlankCancel == null) {
        break missingId;
      }

      id = AppResources. Id.vDivideLine;
      TattooCutEditLineView vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      id = AppResources. Id.vEditArea;
      LandaNiaEditView vEditArea = ViewBindings.findChildViewById(rootView, id);
      if (vEditArea == null) {
        break missingId;
      }

      id = AppResources. Id.vHorizontalRuler;
      TattooCutRulerView vHorizontalRuler = ViewBindings.findChildViewById(rootView, id);
      if (vHorizontalRuler == null) {
        break missingId;
      }

      id = AppResources. Id.vPanelTabDivider;
      View vPanelTabDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPanelTabDivider == null) {
        break missingId;
      }

      id = AppResources. Id.vReferenceLine;
      FreeTattooItemReferenceLineView vReferenceLine = ViewBindings.findChildViewById(rootView, id);
      if (vReferenceLine == null) {
        break missingId;
      }

      id = AppResources. Id.vVerticalRuler;
      TattooCutRulerView vVerticalRuler = ViewBindings.findChildViewById(rootView, id);
      if (vVerticalRuler == null) {
        break missingId;
      }

      id = AppResources. Id.vVerticalRulerBg;
      View verticalRulerBgView = ViewBindings.findChildViewById(rootView, id);
      if (verticalRulerBgView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; rootView is cast again here and is
      // also passed as clParent, so both fields hold the same object.
      return new LandaNiaEditActivityBinding((ConstraintLayout) rootView, btUnitType, clBottom,
          clContainer, clParent, clTattooEdit, containerBottomBarrier, fcvPanelContainer,
          guidelineTop, llBottomTabBar, llBottomTabInner, binding_proTipsLayout, svContainer,
          toolbar, tvItemSize, tvTabFont, tvTabImage, tvTabMaterial, vBlank, vBlankCancel,
          vDivideLine, vEditArea, vHorizontalRuler, vPanelTabDivider, vReferenceLine, vVerticalRuler,
          verticalRulerBgView);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name.
    // For example, if only clBottom were absent, the btUnitType lookup succeeds, id is set to
    // AppResources.Id.clBottom, its lookup returns null, and the message ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even if several views are absent, and
    // no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
