/*
 * Binds the views of the label_ocr_result_activity layout to typed fields so an activity can use
 * them without id lookups. inflate builds the tree and calls bind, which looks up each of the
 * eight children in turn and builds the binding only when all are present. Otherwise it throws,
 * naming the first id that has no view.
 */
package com.landarix.label.databinding;

import app.label.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Space;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LabelOcrResultActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton btnProofread;

  @NonNull
  public final EditText etResult;

  /**
   * Only the container view is bound here; which fragment it holds is decided elsewhere, not by
   * this binding.
   */
  @NonNull
  public final FragmentContainerView fcv;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView tvLimit;

  @NonNull
  public final View vBottomBar;

  public LabelOcrResultActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull MaterialButton btnProofread, @NonNull EditText etResult,
      @NonNull FragmentContainerView fcv, @NonNull Space spacer, @NonNull ThemeToolbar toolbar,
      @NonNull MaterialTextView tvLimit, @NonNull View vBottomBar) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnProofread = btnProofread;
    this.etResult = etResult;
    this.fcv = fcv;
    this.spacer = spacer;
    this.toolbar = toolbar;
    this.tvLimit = tvLimit;
    this.vBottomBar = vBottomBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelOcrResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelOcrResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; parent, when given, only supplies LayoutParams for the
    // root, and addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.label_ocr_result_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout. Lookups go from barrier to
   * v_bottom_bar, and the first id without a view ends the block.
   */
  @NonNull
  public static LabelOcrResultActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.Id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = AppResources.Id.btn_proofread;
      MaterialButton btnProofread = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnProofread == null) {
        break missingId;
      }

      id = AppResources.Id.et_result;
      EditText etResult = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etResult == null) {
        break missingId;
      }

      id = AppResources.Id.fcv;
      FragmentContainerView fcv = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fcv == null) {
        break missingId;
      }

      id = AppResources.Id.spacer;
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.tv_limit;
      MaterialTextView tvLimit = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = AppResources.Id.v_bottom_bar;
      // There is no cast here because the field is declared as a plain View, so any widget type
      // with this id is accepted.
      View vBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; casting rootView throws ClassCastException
      // if the root is another type.
      return new LabelOcrResultActivityBinding((ConstraintLayout) rootView, barrier,
          btnProofread, etResult, fcv, spacer, toolbar, tvLimit, vBottomBar);
    }
    // The id kept from the failed lookup becomes a full resource name, such as one ending in
    // id/tv_limit when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
