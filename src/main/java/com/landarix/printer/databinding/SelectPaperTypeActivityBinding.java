/*
 * Gives typed access to the paper-type selection screen: a confirm button, a RecyclerView for the
 * paper types and a title text view under a ConstraintLayout root. inflate builds the tree from
 * the layout resource and passes its root to bind. bind looks up the three children in order and
 * throws, naming the first one that is missing. bind also wraps a tree inflated elsewhere if its
 * root is a ConstraintLayout.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class SelectPaperTypeActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * Only located here; the caller must give it an adapter and a layout manager before it can show
   * any rows.
   */
  @NonNull
  public final RecyclerView rvPaperType;

  @NonNull
  public final MaterialTextView tvTitle;

  public SelectPaperTypeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull RecyclerView rvPaperType,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rvPaperType = rvPaperType;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPaperTypeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params; suited to use as an
    // activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPaperTypeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params to the inflater; with attachToParent true the root is
    // added here by hand, so parent must then be non-null.
    View root = inflater.inflate(AppResources.layout.selectPaperTypeActivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPaperTypeActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Trace: if btnConfirm and rvPaperType are found but tvTitle is not, the block is left with id
    // still set to tvTitle's id, and the exception below names tvTitle.
    missingId: {
      id = AppResources.id.btnConfirm;
      MaterialButton btnConfirm = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = AppResources.id.rvPaperType;
      RecyclerView rvPaperType = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPaperType == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root class raises ClassCastException
      // here.
      return new SelectPaperTypeActivityBinding((ConstraintLayout) rootView, btnConfirm,
          rvPaperType, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
