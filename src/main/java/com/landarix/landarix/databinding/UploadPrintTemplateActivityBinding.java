package com.landarix.landarix.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import m.N_2;
import m.P_2;

import resources.R;

/**
 * Holds the views of upload_print_template_activity. Nine child views must exist, or bind throws.
 */
public final class UploadPrintTemplateActivityBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final ConstraintLayout clContent;

  @N_2
  public final ConstraintLayout clPaperInfo;

  @N_2
  public final ConstraintLayout clParent;

  @N_2
  public final ConstraintLayout clSelectFromAlbum;

  @N_2
  public final ConstraintLayout clSelectFromFile;

  @N_2
  public final ImageView ivAlbum;

  @N_2
  public final ImageView ivFile;

  @N_2
  public final ThemeToolbar toolbar;

  @N_2
  public final TextView tvPaperName;

  @N_2
  public final TextView tvSelectPaper;

  public UploadPrintTemplateActivityBinding(@N_2 ConstraintLayout rootView,
      @N_2 ConstraintLayout clContent, @N_2 ConstraintLayout clPaperInfo,
      @N_2 ConstraintLayout clParent, @N_2 ConstraintLayout clSelectFromAlbum,
      @N_2 ConstraintLayout clSelectFromFile, @N_2 ImageView ivAlbum,
      @N_2 ImageView ivFile, @N_2 ThemeToolbar toolbar, @N_2 TextView tvPaperName,
      @N_2 TextView tvSelectPaper) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clPaperInfo = clPaperInfo;
    this.clParent = clParent;
    this.clSelectFromAlbum = clSelectFromAlbum;
    this.clSelectFromFile = clSelectFromFile;
    this.ivAlbum = ivAlbum;
    this.ivFile = ivFile;
    this.toolbar = toolbar;
    this.tvPaperName = tvPaperName;
    this.tvSelectPaper = tvSelectPaper;
  }

  @N_2
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @N_2
  public static UploadPrintTemplateActivityBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static UploadPrintTemplateActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so root is always the inflated view. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.upload_print_template_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static UploadPrintTemplateActivityBinding bind(@N_2 View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, with id still holding that ID for the
    // exception. If cl_content is missing, nothing after it is looked up.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_paper_info;
      ConstraintLayout clPaperInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPaperInfo == null) {
        break missingId;
      }

      // clParent is the root itself and is not looked up, so it cannot be reported missing.
      // rootView and clParent end up as the same object. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cl_select_from_album;
      ConstraintLayout clSelectFromAlbum = ViewBindings.findChildViewById(rootView, id);
      if (clSelectFromAlbum == null) {
        break missingId;
      }

      id = R.id.cl_select_from_file;
      ConstraintLayout clSelectFromFile = ViewBindings.findChildViewById(rootView, id);
      if (clSelectFromFile == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_file;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_paper_name;
      TextView tvPaperName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperName == null) {
        break missingId;
      }

      id = R.id.tv_select_paper;
      TextView tvSelectPaper = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPaper == null) {
        break missingId;
      }

      return new UploadPrintTemplateActivityBinding(clParent, clContent, clPaperInfo, clParent,
          clSelectFromAlbum, clSelectFromFile, ivAlbum, ivFile, toolbar, tvPaperName,
          tvSelectPaper);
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
