/*
 * Inflates or wraps the upload_print_template_activity layout and keeps typed references to its
 * root and nine child views. These are the content, paper-info and two selection containers, the
 * album and file icons, a ThemeToolbar, and the paper-name and select-paper TextViews. inflate
 * passes the tree to bind, which resolves the children in field order, takes the root by cast for
 * clParent, and throws a NullPointerException naming the first ID it cannot find. A returned
 * binding therefore holds no null view, and its rootView and clParent are the same object.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources.R;

public final class UploadPrintTemplateActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clPaperInfo;

  /**
   * Set from the same cast root as rootView, so any change made through either reference acts on
   * one view.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clSelectFromAlbum;

  @NonNull
  public final ConstraintLayout clSelectFromFile;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final TextView tvPaperName;

  @NonNull
  public final TextView tvSelectPaper;

  public UploadPrintTemplateActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clPaperInfo,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clSelectFromAlbum,
      @NonNull ConstraintLayout clSelectFromFile, @NonNull ImageView ivAlbum,
      @NonNull ImageView ivFile, @NonNull ThemeToolbar toolbar, @NonNull TextView tvPaperName,
      @NonNull TextView tvSelectPaper) {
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

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static UploadPrintTemplateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadPrintTemplateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflate time, so that addView is the single attach point. That makes a
    // non-null parent a precondition when attachToParent is true.
    View root = inflater.inflate(R.layout.upload_print_template_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadPrintTemplateActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id before searching. A null result breaks out of this block
    // with that ID intact, and the code after the block reports it by resource name.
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

      // findChildViewById skips the root itself, so the root is taken by cast. A root that is not
      // a ConstraintLayout throws ClassCastException here, before the later children are checked.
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

      // Argument order must match the constructor exactly. Six parameters share the
      // ConstraintLayout type, so a swap would still compile and bind the wrong containers.
      // clParent fills both the first and the fourth slot.
      return new UploadPrintTemplateActivityBinding(clParent, clContent, clPaperInfo, clParent,
          clSelectFromAlbum, clSelectFromFile, ivAlbum, ivFile, toolbar, tvPaperName,
          tvSelectPaper);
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
