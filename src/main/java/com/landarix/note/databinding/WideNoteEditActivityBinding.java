/*
 * Gives typed access to the views of the wide note edit screen layout: toolbar, scroll container,
 * edit area, two rulers, a reference line, a panel fragment container, tip and size labels, and
 * bottom-bar parts. inflate loads the layout and passes its root to bind. bind takes the root
 * itself as clParent, looks up every other view by id in a fixed order, and builds the holder only
 * when all are found. On the first missing id it throws a NullPointerException naming that id.
 */
package com.landarix.note.databinding;

import app.note.config.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.PrintToolbar;
import com.landarix.image.cut.view.view.TattooCutRulerView;
import com.landarix.image.tattoo.widget.FreeTattooItemReferenceLineView;
import com.landarix.wide.note.view.widget.WideNoteEditView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WideNoteEditActivityBinding implements ViewBinding {
  /**
   * When built by bind, this is the same object as clParent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btUnitType;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Never looked up by id. bind fills it with the root view, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clScrollInner;

  @NonNull
  public final ConstraintLayout clVipTips;

  @NonNull
  public final Barrier containerBottomBarrier;

  @NonNull
  public final FragmentContainerView fcvPanelContainer;

  /**
   * guLine, guLineBar and vBlank are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View guLine;

  @NonNull
  public final View guLineBar;

  @NonNull
  public final ConstraintLayout hsvBottomBar;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LottieAnimationView ivImage;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final PrintToolbar toolbar;

  @NonNull
  public final MaterialTextView tvItemSize;

  @NonNull
  public final MaterialTextView tvText;

  @NonNull
  public final MaterialTextView tvTipsMessage;

  @NonNull
  public final View vBlank;

  @NonNull
  public final WideNoteEditView vEditArea;

  /**
   * Both rulers share one view type; only the id each is found under decides which field holds
   * which ruler.
   */
  @NonNull
  public final TattooCutRulerView vHorizontalRuler;

  @NonNull
  public final FreeTattooItemReferenceLineView vReferenceLine;

  @NonNull
  public final TattooCutRulerView vVerticalRuler;

  /**
   * Takes the views as given with no checks. bind passes the same root object for both rootView
   * and clParent.
   */
  public WideNoteEditActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btUnitType, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clScrollInner,
      @NonNull ConstraintLayout clVipTips, @NonNull Barrier containerBottomBarrier,
      @NonNull FragmentContainerView fcvPanelContainer, @NonNull View guLine,
      @NonNull View guLineBar, @NonNull ConstraintLayout hsvBottomBar, @NonNull ImageView ivArrow,
      @NonNull LottieAnimationView ivImage, @NonNull ScrollView svContainer,
      @NonNull PrintToolbar toolbar, @NonNull MaterialTextView tvItemSize,
      @NonNull MaterialTextView tvText, @NonNull MaterialTextView tvTipsMessage,
      @NonNull View vBlank, @NonNull WideNoteEditView vEditArea,
      @NonNull TattooCutRulerView vHorizontalRuler,
      @NonNull FreeTattooItemReferenceLineView vReferenceLine,
      @NonNull TattooCutRulerView vVerticalRuler) {
    this.rootView = rootView;
    this.btUnitType = btUnitType;
    this.clContainer = clContainer;
    this.clParent = clParent;
    this.clScrollInner = clScrollInner;
    this.clVipTips = clVipTips;
    this.containerBottomBarrier = containerBottomBarrier;
    this.fcvPanelContainer = fcvPanelContainer;
    this.guLine = guLine;
    this.guLineBar = guLineBar;
    this.hsvBottomBar = hsvBottomBar;
    this.ivArrow = ivArrow;
    this.ivImage = ivImage;
    this.svContainer = svContainer;
    this.toolbar = toolbar;
    this.tvItemSize = tvItemSize;
    this.tvText = tvText;
    this.tvTipsMessage = tvTipsMessage;
    this.vBlank = vBlank;
    this.vEditArea = vEditArea;
    this.vHorizontalRuler = vHorizontalRuler;
    this.vReferenceLine = vReferenceLine;
    this.vVerticalRuler = vVerticalRuler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WideNoteEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params from a container. The caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WideNoteEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so inflation can build layout params for the root. With attachToParent
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(ResourceIds.Layout2.wideNoteEditActivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WideNoteEditActivityBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the view that was not found.
    int id;
    missingId: {
      // btUnitType is found under ResourceIds.Id.materialDetailsPrintComplete, so the layout must
      // give the unit button that id for bind to succeed.
      id = ResourceIds.Id.materialDetailsPrintComplete;
      MaterialButton btUnitType = ViewBindings.findChildViewById(rootView, id);
      if (btUnitType == null) {
        break missingId;
      }

      id = ResourceIds.Id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      // findChildViewById searches only descendants of the root, so the root cannot be found by
      // its own id and is cast directly. This cast runs mid-block: a root that is not a
      // ConstraintLayout throws ClassCastException here, before any later lookup is tried.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = ResourceIds.Id.clScrollInner;
      ConstraintLayout clScrollInner = ViewBindings.findChildViewById(rootView, id);
      if (clScrollInner == null) {
        break missingId;
      }

      id = ResourceIds.Id.clVipTips;
      ConstraintLayout clVipTips = ViewBindings.findChildViewById(rootView, id);
      if (clVipTips == null) {
        break missingId;
      }

      id = ResourceIds.Id.containerBottomBarrier;
      // The Barrier must be a descendant of the root with this id. A layout that drops it fails
      // bind like any missing visible view.
      Barrier containerBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (containerBottomBarrier == null) {
        break missingId;
      }

      id = ResourceIds.Id.fcvPanelContainer;
      // The fragment container is only bound here. Putting a fragment into it is left to whoever
      // holds the binding.
      FragmentContainerView fcvPanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (fcvPanelContainer == null) {
        break missingId;
      }

      id = ResourceIds.Id.guLine;
      View guLine = ViewBindings.findChildViewById(rootView, id);
      if (guLine == null) {
        break missingId;
      }

      id = ResourceIds.Id.guLineBar;
      View guLineBar = ViewBindings.findChildViewById(rootView, id);
      if (guLineBar == null) {
        break missingId;
      }

      id = ResourceIds.Id.hsvBottomBar;
      ConstraintLayout hsvBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (hsvBottomBar == null) {
        break missingId;
      }

      id = ResourceIds.Id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = ResourceIds.Id.ivImage;
      // ivImage is typed as LottieAnimationView, so the view under this id must be that class or a
      // subclass for the returned field to be usable as one.
      LottieAnimationView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ResourceIds.Id.svContainer;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = ResourceIds.Id.toolbar;
      // Lookups stop at the first null. If both toolbar and vEditArea were absent, the exception
      // names toolbar and vEditArea is never searched for.
      PrintToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvItemSize;
      MaterialTextView tvItemSize = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSize == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvText;
      MaterialTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvTipsMessage;
      MaterialTextView tvTipsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsMessage == null) {
        break missingId;
      }

      id = ResourceIds.Id.vBlank;
      View vBlank = ViewBindings.findChildViewById(rootView, id);
      if (vBlank == null) {
        break missingId;
      }

      id = ResourceIds.Id.vEditArea;
      WideNoteEditView vEditArea = ViewBindings.findChildViewById(rootView, id);
      if (vEditArea == null) {
        break missingId;
      }

      id = ResourceIds.Id.vHorizontalRuler;
      // The horizontal ruler is looked up before the reference line and the vertical ruler. A
      // layout missing both rulers reports the horizontal one.
      TattooCutRulerView vHorizontalRuler = ViewBindings.findChildViewById(rootView, id);
      if (vHorizontalRuler == null) {
        break missingId;
      }

      id = ResourceIds.Id.vReferenceLine;
      FreeTattooItemReferenceLineView vReferenceLine = ViewBindings.findChildViewById(rootView, id);
      if (vReferenceLine == null) {
        break missingId;
      }

      id = ResourceIds.Id.vVerticalRuler;
      TattooCutRulerView vVerticalRuler = ViewBindings.findChildViewById(rootView, id);
      if (vVerticalRuler == null) {
        break missingId;
      }

      // clParent is passed twice: once as the root the binding returns from getRoot, and once as
      // its own field.
      return new WideNoteEditActivityBinding(clParent, btUnitType, clContainer, clParent,
          clScrollInner, clVipTips, containerBottomBarrier, fcvPanelContainer, guLine, guLineBar,
          hsvBottomBar, ivArrow, ivImage, svContainer, toolbar, tvItemSize, tvText, tvTipsMessage,
          vBlank, vEditArea, vHorizontalRuler, vReferenceLine, vVerticalRuler);
    }
    // Every break leaves right after id is set to the failed lookup, so the message names exactly
    // the view that was not found, as a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
