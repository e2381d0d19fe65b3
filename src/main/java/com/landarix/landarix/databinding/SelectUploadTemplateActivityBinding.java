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

import m.N_2;
import m.P_2;

import resources.R;

/**
 * Holds the views of select_upload_template_activity. Five child views must exist, or bind throws.
 */
public final class SelectUploadTemplateActivityBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final MaterialButton btnUpload;

  @N_2
  public final ConstraintLayout clBottom;

  @N_2
  public final ConstraintLayout clParent;

  @N_2
  public final RecyclerView rvTemplateList;

  @N_2
  public final ThemeToolbar toolbar;

  @N_2
  public final TextView tvDescription;

  public SelectUploadTemplateActivityBinding(@N_2 ConstraintLayout rootView,
      @N_2 MaterialButton btnUpload, @N_2 ConstraintLayout clBottom,
      @N_2 ConstraintLayout clParent, @N_2 RecyclerView rvTemplateList,
      @N_2 ThemeToolbar toolbar, @N_2 TextView tvDescription) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.clBottom = clBottom;
    this.clParent = clParent;
    this.rvTemplateList = rvTemplateList;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
  }

  @N_2
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @N_2
  public static SelectUploadTemplateActivityBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static SelectUploadTemplateActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so root is always the inflated view. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.select_upload_template_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static SelectUploadTemplateActivityBinding bind(@N_2 View rootView) {
    int id;
    // id keeps the last ID tried, so the exception names the first missing view.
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

      // clParent is the root itself and is not looked up, so it cannot be reported missing.
      // rootView and clParent end up as the same object. A root that is not a ConstraintLayout
      // throws ClassCastException here.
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

      return new SelectUploadTemplateActivityBinding(clParent, btnUpload, clBottom, clParent,
          rvTemplateList, toolbar, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  @Override
  @N_2
  public View getRoot() {
    return rootView;
  }
}
