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

import m.N_2;
import m.P_2;

/**
 * Holds the views of tattoo_note_edit_activity. bind either finds every one of them or throws, so
 * it never returns an instance with a null view.
 */
public final class LandaNiaEditActivityBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final MaterialButton btUnitType;

  @N_2
  public final ConstraintLayout clBottom;

  @N_2
  public final ConstraintLayout clContainer;

  @N_2
  public final ConstraintLayout clParent;

  @N_2
  public final ConstraintLayout clTattooEdit;

  @N_2
  public final Barrier containerBottomBarrier;

  @N_2
  public final FragmentContainerView fcvPanelContainer;

  @N_2
  public final Guideline guidelineTop;

  @N_2
  public final LinearLayout llBottomTabBar;

  @N_2
  public final LinearLayout llBottomTabInner;

  @N_2
  public final SubscibeMemberProLayoutBinding proTipsLayout;

  @N_2
  public final ScrollView svContainer;

  @N_2
  public final PrintToolbar toolbar;

  @N_2
  public final MaterialTextView tvItemSize;

  @N_2
  public final MaterialTextView tvTabFont;

  @N_2
  public final MaterialTextView tvTabImage;

  @N_2
  public final MaterialTextView tvTabMaterial;

  @N_2
  public final View vBlank;

  @N_2
  public final View vBlankCancel;

  @N_2
  public final TattooCutEditLineView vDivideLine;

  @N_2
  public final LandaNiaEditView vEditArea;

  @N_2
  public final TattooCutRulerView vHorizontalRuler;

  @N_2
  public final View vPanelTabDivider;

  @N_2
  public final FreeTattooItemReferenceLineView vReferenceLine;

  @N_2
  public final TattooCutRulerView vVerticalRuler;

  @N_2
  public final View verticalRulerBgView;

  /**
   * Each argument goes to the field of the same name, except vVerticalRulerBg, which is stored in
   * verticalRulerBgView.
   */
  public LandaNiaEditActivityBinding(@N_2 ConstraintLayout rootView,
      @N_2 MaterialButton btUnitType, @N_2 ConstraintLayout clBottom,
      @N_2 ConstraintLayout clContainer, @N_2 ConstraintLayout clParent,
      @N_2 ConstraintLayout clTattooEdit, @N_2 Barrier containerBottomBarrier,
      @N_2 FragmentContainerView fcvPanelContainer, @N_2 Guideline guidelineTop,
      @N_2 LinearLayout llBottomTabBar, @N_2 LinearLayout llBottomTabInner,
      @N_2 SubscibeMemberProLayoutBinding proTipsLayout, @N_2 ScrollView svContainer,
      @N_2 PrintToolbar toolbar, @N_2 MaterialTextView tvItemSize,
      @N_2 MaterialTextView tvTabFont, @N_2 MaterialTextView tvTabImage,
      @N_2 MaterialTextView tvTabMaterial, @N_2 View vBlank, @N_2 View vBlankCancel,
      @N_2 TattooCutEditLineView vDivideLine, @N_2 LandaNiaEditView vEditArea,
      @N_2 TattooCutRulerView vHorizontalRuler, @N_2 View vPanelTabDivider,
      @N_2 FreeTattooItemReferenceLineView vReferenceLine,
      @N_2 TattooCutRulerView vVerticalRuler, @N_2 View vVerticalRulerBg) {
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
   * Returns the same object as getRoot(), typed only as View.
   */
  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static LandaNiaEditActivityBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against the parent but not attached, so it takes the parent's layout
   * params. It is then added by hand. Passing attachToParent as true with a null parent throws
   * NullPointerException.
   */
  @N_2
  public static LandaNiaEditActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources. Layout2.tattoo_note_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the casts below throw ClassCastException. Lookups run
   * in a fixed order, and the first one that fails ends the block.
   */
  @N_2
  public static LandaNiaEditActivityBinding bind(@N_2 View rootView) {
    int id;
    // Leaving this block early means the view with the current id is missing.
    missingId: {
      // This button is found by materialDetailsPrintComplete, not by an id matching its field
      // name. The layout must keep that id on this button.
      id = AppResources. Id.materialDetailsPrintComplete;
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

      // clParent is the root itself rather than a lookup, so clParent and rootView are always the
      // same object.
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
      View proTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (proTipsLayout == null) {
        break missingId;
      }
      // The included layout is bound by its own binding, which can throw for its own missing
      // children.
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

      // The view with this id ends up in the field verticalRulerBgView.
      id = AppResources. Id.vVerticalRulerBg;
      View verticalRulerBgView = ViewBindings.findChildViewById(rootView, id);
      if (verticalRulerBgView == null) {
        break missingId;
      }

      return new LandaNiaEditActivityBinding((ConstraintLayout) rootView, btUnitType, clBottom,
          clContainer, clParent, clTattooEdit, containerBottomBarrier, fcvPanelContainer,
          guidelineTop, llBottomTabBar, llBottomTabInner, binding_proTipsLayout, svContainer,
          toolbar, tvItemSize, tvTabFont, tvTabImage, tvTabMaterial, vBlank, vBlankCancel,
          vDivideLine, vEditArea, vHorizontalRuler, vPanelTabDivider, vReferenceLine, vVerticalRuler,
          verticalRulerBgView);
    }
    // id still holds the lookup that failed, so only the first missing view in lookup order is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
