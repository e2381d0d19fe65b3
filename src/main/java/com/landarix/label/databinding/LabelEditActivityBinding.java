/*
 * Wraps the inflated label editing screen in one object that holds a typed, non-null reference to
 * each of its twenty-five child views and to the ConstraintLayout root. The two inflate methods
 * expand the layout resource and hand the result to bind. bind looks up each child by resource id
 * in a fixed order and calls the constructor only after all of them are found. If any lookup
 * fails, bind throws rather than return a partly filled binding, so a caller holding an instance
 * can use every field without null checks.
 */
package com.landarix.label.databinding;

import app.label.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.label.view.widget.FoldSpacingView;
import com.landarix.label.view.widget.LabelEditAreaView;
import com.landarix.label.view.widget.LabelView;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the views
 * that existed when bind ran; re-inflating the layout needs a new binding.
 */
public final class LabelEditActivityBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind, cast to ConstraintLayout; the cast throws
   * ClassCastException if the layout's root is another ViewGroup type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Comes from the id barrier1, not from an id matching the field name. A Barrier is a
   * ConstraintLayout helper placed as a child of the root, so the child lookup in bind finds it
   * like any other view.
   */
  @NonNull
  public final Barrier barrierFirst;

  /**
   * Comes from the id barrier2, in the same way as barrierFirst.
   */
  @NonNull
  public final Barrier barrierSecond;

  @NonNull
  public final Barrier barrierFunctionAreaTop;

  @NonNull
  public final MaterialButton btnHistory;

  @NonNull
  public final MaterialButton btnLength;

  @NonNull
  public final MaterialButton btnPrint;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MaterialButton btnWidth;

  /**
   * Comes from the id fcvPanel rather than from an id matching the field name.
   */
  @NonNull
  public final FragmentContainerView fragmentPanel;

  /**
   * A ConstraintLayout Group: setting its visibility sets the visibility of every view it
   * references, so a set of controls can be shown or hidden with one call.
   */
  @NonNull
  public final Group groupFunction;

  @NonNull
  public final Group groupWidthLength;

  @NonNull
  public final ImageView ivMenuDelete;

  @NonNull
  public final ImageView ivMenuLeft;

  @NonNull
  public final ImageView ivMenuRight;

  @NonNull
  public final LabelEditAreaView labelEditAreaView;

  @NonNull
  public final LabelView labelView;

  @NonNull
  public final LinearLayout rlMenu;

  @NonNull
  public final RecyclerView rvFunctionIndicator;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView tvSize;

  @NonNull
  public final FoldSpacingView vFoldSpacing;

  @NonNull
  public final View vFunctionAreaBg;

  @NonNull
  public final View vLengthClickArea;

  @NonNull
  public final View vWidthClickArea;

  @NonNull
  public final ViewPager2 vpFunctionPager;

  public LabelEditActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierFirst, @NonNull Barrier barrierSecond,
      @NonNull Barrier barrierFunctionAreaTop, @NonNull MaterialButton btnHistory,
      @NonNull MaterialButton btnLength, @NonNull MaterialButton btnPrint,
      @NonNull MaterialButton btnSave, @NonNull MaterialButton btnWidth,
      @NonNull FragmentContainerView fragmentPanel, @NonNull Group groupFunction,
      @NonNull Group groupWidthLength, @NonNull ImageView ivMenuDelete,
      @NonNull ImageView ivMenuLeft, @NonNull ImageView ivMenuRight,
      @NonNull LabelEditAreaView labelEditAreaView, @NonNull LabelView labelView,
      @NonNull LinearLayout rlMenu, @NonNull RecyclerView rvFunctionIndicator,
      @NonNull ThemeToolbar toolbar, @NonNull MaterialTextView tvSize,
      @NonNull FoldSpacingView vFoldSpacing, @NonNull View vFunctionAreaBg,
      @NonNull View vLengthClickArea, @NonNull View vWidthClickArea,
      @NonNull ViewPager2 vpFunctionPager) {
    this.rootView = rootView;
    this.barrierFirst = barrierFirst;
    this.barrierSecond = barrierSecond;
    this.barrierFunctionAreaTop = barrierFunctionAreaTop;
    this.btnHistory = btnHistory;
    this.btnLength = btnLength;
    this.btnPrint = btnPrint;
    this.btnSave = btnSave;
    this.btnWidth = btnWidth;
    this.fragmentPanel = fragmentPanel;
    this.groupFunction = groupFunction;
    this.groupWidthLength = groupWidthLength;
    this.ivMenuDelete = ivMenuDelete;
    this.ivMenuLeft = ivMenuLeft;
    this.ivMenuRight = ivMenuRight;
    this.labelEditAreaView = labelEditAreaView;
    this.labelView = labelView;
    this.rlMenu = rlMenu;
    this.rvFunctionIndicator = rvFunctionIndicator;
    this.toolbar = toolbar;
    this.tvSize = tvSize;
    this.vFoldSpacing = vFoldSpacing;
    this.vFunctionAreaBg = vFunctionAreaBg;
    this.vLengthClickArea = vLengthClickArea;
    this.vWidthClickArea = vWidthClickArea;
    this.vpFunctionPager = vpFunctionPager;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater builds no layout params from the root's layout_ attributes;
   * whoever adds the returned root to a container must supply them.
   */
  @NonNull
  public static LabelEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Gives parent to the inflater with attachToRoot false, so the root gets layout params made for
   * that parent, and calls addView only when attachToParent is true. That path needs a non-null
   * parent, because parent.addView is called without a check. Either way the result goes through
   * bind, so a missing child fails here too.
   */
  @NonNull
  public static LabelEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.labelEditActivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching beneath rootView, so when a lookup returns null, id still
   * holds the id that failed. Example: if btnPrint is absent, the three barriers, btnHistory and
   * btnLength are found, id stays at btnPrint, and the message names that resource. Only the first
   * absent id in this order is reported.
   */
  @NonNull
  public static LabelEditActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = AppResources.Id.barrier1;
      Barrier barrierFirst = ViewBindings.findChildViewById(rootView, id);
      if (barrierFirst == null) {
        break missingId;
      }

      id = AppResources.Id.barrier2;
      Barrier barrierSecond = ViewBindings.findChildViewById(rootView, id);
      if (barrierSecond == null) {
        break missingId;
      }

      id = AppResources.Id.barrierFunctionAreaTop;
      Barrier barrierFunctionAreaTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierFunctionAreaTop == null) {
        break missingId;
      }

      id = AppResources.Id.btnHistory;
      MaterialButton btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = AppResources.Id.btnLength;
      MaterialButton btnLength = ViewBindings.findChildViewById(rootView, id);
      if (btnLength == null) {
        break missingId;
      }

      id = AppResources.Id.btnPrint;
      MaterialButton btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = AppResources.Id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = AppResources.Id.btnWidth;
      MaterialButton btnWidth = ViewBindings.findChildViewById(rootView, id);
      if (btnWidth == null) {
        break missingId;
      }

      id = AppResources.Id.fcvPanel;
      FragmentContainerView fragmentPanel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPanel == null) {
        break missingId;
      }

      id = AppResources.Id.groupFunction;
      Group groupFunction = ViewBindings.findChildViewById(rootView, id);
      if (groupFunction == null) {
        break missingId;
      }

      id = AppResources.Id.groupWidthLength;
      Group groupWidthLength = ViewBindings.findChildViewById(rootView, id);
      if (groupWidthLength == null) {
        break missingId;
      }

      id = AppResources.Id.ivMenuDelete;
      ImageView ivMenuDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuDelete == null) {
        break missingId;
      }

      id = AppResources.Id.ivMenuLeft;
      ImageView ivMenuLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuLeft == null) {
        break missingId;
      }

      id = AppResources.Id.ivMenuRight;
      ImageView ivMenuRight = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuRight == null) {
        break missingId;
      }

      id = AppResources.Id.labelEditAreaView;
      LabelEditAreaView labelEditAreaView = ViewBindings.findChildViewById(rootView, id);
      if (labelEditAreaView == null) {
        break missingId;
      }

      id = AppResources.Id.labelView;
      LabelView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = AppResources.Id.rlMenu;
      LinearLayout rlMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlMenu == null) {
        break missingId;
      }

      id = AppResources.Id.rvFunctionIndicator;
      RecyclerView rvFunctionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rvFunctionIndicator == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.tvSize;
      MaterialTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = AppResources.Id.vFoldSpacing;
      FoldSpacingView vFoldSpacing = ViewBindings.findChildViewById(rootView, id);
      if (vFoldSpacing == null) {
        break missingId;
      }

      id = AppResources.Id.vFunctionAreaBg;
      View vFunctionAreaBg = ViewBindings.findChildViewById(rootView, id);
      if (vFunctionAreaBg == null) {
        break missingId;
      }

      id = AppResources.Id.vLengthClickArea;
      View vLengthClickArea = ViewBindings.findChildViewById(rootView, id);
      if (vLengthClickArea == null) {
        break missingId;
      }

      id = AppResources.Id.vWidthClickArea;
      View vWidthClickArea = ViewBindings.findChildViewById(rootView, id);
      if (vWidthClickArea == null) {
        break missingId;
      }

      id = AppResources.Id.vpFunctionPager;
      ViewPager2 vpFunctionPager = ViewBindings.findChildViewById(rootView, id);
      if (vpFunctionPager == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeed. A root that is a ViewGroup other than
      // ConstraintLayout passes every lookup and fails only at this cast, with ClassCastException.
      return new LabelEditActivityBinding((ConstraintLayout) rootView, barrierFirst, barrierSecond,
          barrierFunctionAreaTop, btnHistory, btnLength, btnPrint, btnSave, btnWidth, fragmentPanel,
          groupFunction, groupWidthLength, ivMenuDelete, ivMenuLeft, ivMenuRight, labelEditAreaView,
          labelView, rlMenu, rvFunctionIndicator, toolbar, tvSize, vFoldSpacing, vFunctionAreaBg,
          vLengthClickArea, vWidthClickArea, vpFunctionPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // runs only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
