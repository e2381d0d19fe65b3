/*
 * Binds the lack_paper_solution_dialog layout, a LinearLayout holding a confirm text and a
 * viewing-solution text. Inflating goes through bind, which demands both children and throws
 * NullPointerException naming whichever one is missing first.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.R;

public final class LackPaperSolutionDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvConfirm;

  @NonNull
  public final MaterialTextView tvViewingSolution;

  /**
   * The constructor trusts its arguments. bind is the route that has already checked them for
   * null.
   */
  public LackPaperSolutionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView tvConfirm, @NonNull MaterialTextView tvViewingSolution) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvViewingSolution = tvViewingSolution;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LackPaperSolutionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LackPaperSolutionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the layout root comes back and any attaching happens
    // below.
    View root = inflater.inflate(R.layout.lack_paper_solution_dialog, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LackPaperSolutionDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      // tv_confirm is checked first, so if both children are absent the message names tv_confirm.
      id = R.id.tv_confirm;
      MaterialTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_viewing_solution;
      MaterialTextView tvViewingSolution = ViewBindings.findChildViewById(rootView, id);
      if (tvViewingSolution == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LackPaperSolutionDialogBinding((LinearLayout) rootView, tvConfirm,
          tvViewingSolution);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
