/*
 * Inflates or wraps the select_upload_template_activity layout and keeps typed references to its
 * root, an upload MaterialButton, a bottom container, a RecyclerView, a ThemeToolbar and a
 * description TextView. bind resolves the children by ID in order and throws for the first one
 * missing. The root itself is also exposed as clParent.
 */
package com.landarix.landarix.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources.R;

public final class SelectUploadTemplateActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnUpload;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Holds the same object as rootView, because bind fills both fields from one cast of the root.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final RecyclerView rvTemplateList;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final TextView tvDescription;

  public SelectUploadTemplateActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnUpload, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clParent, @NonNull RecyclerView rvTemplateList,
      @NonNull ThemeToolbar toolbar, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.clBottom = clBottom;
    this.clParent = clParent;
    this.rvTemplateList = rvTemplateList;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static SelectUploadTemplateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectUploadTemplateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params, and attaching happens through addView below.
    // Passing attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.select_upload_template_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectUploadTemplateActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break out of this block leaves id on the ID that
    // returned null, and that ID names the view in the exception below.
    missingId: {
      id = R.id.btn_upload;
      MaterialButton btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // clParent is taken by cast rather than by lookup, since findChildViewById does not match
      // the root view itself. The cast throws ClassCastException if the root is not a
      // ConstraintLayout, before the remaining children are checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.rv_template_list;
      RecyclerView rvTemplateList = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplateList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // clParent is passed twice, filling both rootView and clParent with the same view.
      return new SelectUploadTemplateActivityBinding(clParent, btnUpload, clBottom, clParent,
          rvTemplateList, toolbar, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
