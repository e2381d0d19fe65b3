/*
 * Holds the views of the scan_file_save_dialog layout under a ConstraintLayout root: four
 * ConstraintLayouts, eight ImageViews and five MaterialTextViews. The ids cover excel, image, pdf
 * and word entries, each with a container, an icon and a name text, and each except image has a
 * vip icon; a close icon and a title are also included. inflate builds the tree and passes its
 * root to bind. bind looks up all seventeen children in declaration order and either returns an
 * instance holding them or throws, naming the first missing id.
 */
package com.landarix.scan.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class ScanFileSaveDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The four containers are looked up like any other child, so a layout lacking one fails in bind
   * before any later view is checked.
   */
  @NonNull
  public final ConstraintLayout excelContainer;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final ConstraintLayout pdfContainer;

  @NonNull
  public final ConstraintLayout wordContainer;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final ImageView excelView;

  /**
   * There are only three vip icons, for excel, pdf and word; the image entry has none, so code
   * that handles all four entries alike has no vip field for image.
   */
  @NonNull
  public final ImageView excelVipView;

  /**
   * Set from R.id.iv_image; this is the image entry's icon, one of the four entry icons.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView pdfView;

  @NonNull
  public final ImageView pdfVipView;

  @NonNull
  public final ImageView wordView;

  @NonNull
  public final ImageView wordVipView;

  @NonNull
  public final MaterialTextView excelNameView;

  @NonNull
  public final MaterialTextView imageNameView;

  @NonNull
  public final MaterialTextView pdfNameView;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final MaterialTextView wordNameView;

  /**
   * Takes eighteen arguments in one fixed order, root first. Because many share a type, swapping
   * two ImageView or MaterialTextView arguments still compiles and silently puts views in the
   * wrong fields.
   */
  public ScanFileSaveDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clExcel, @NonNull ConstraintLayout clImage,
      @NonNull ConstraintLayout clPdf, @NonNull ConstraintLayout clWord,
      @NonNull ImageView ivClose, @NonNull ImageView ivExcel, @NonNull ImageView ivExcelVip,
      @NonNull ImageView ivImage, @NonNull ImageView ivPdf, @NonNull ImageView ivPdfVip,
      @NonNull ImageView ivWord, @NonNull ImageView ivWordVip,
      @NonNull MaterialTextView tvExcelName, @NonNull MaterialTextView tvImageName,
      @NonNull MaterialTextView tvPdfName, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvWordName) {
    this.root = rootView;
    this.excelContainer = clExcel;
    this.imageContainer = clImage;
    this.pdfContainer = clPdf;
    this.wordContainer = clWord;
    this.closeView = ivClose;
    this.excelView = ivExcel;
    this.excelVipView = ivExcelVip;
    this.imageView = ivImage;
    this.pdfView = ivPdf;
    this.pdfVipView = ivPdfVip;
    this.wordView = ivWord;
    this.wordVipView = ivWordVip;
    this.excelNameView = tvExcelName;
    this.imageNameView = tvImageName;
    this.pdfNameView = tvPdfName;
    this.titleView = tvTitle;
    this.wordNameView = tvWordName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScanFileSaveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanFileSaveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so the returned root is the dialog layout
    // itself even when parent is given.
    View root = inflater.inflate(R.layout.scan_file_save_dialog, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanFileSaveDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the exception after the block can name the missing view.
    int id;
    // Each null lookup breaks out past the return to the error path. Only when all seventeen
    // lookups succeed is an instance built.
    missingId: {
      id = R.id.cl_excel;
      ConstraintLayout excelContainer = ViewBindings.findChildViewById(rootView, id);
      if (excelContainer == null) {
        break missingId;
      }

      id = R.id.cl_image;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.cl_pdf;
      ConstraintLayout pdfContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdfContainer == null) {
        break missingId;
      }

      id = R.id.cl_word;
      ConstraintLayout wordContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordContainer == null) {
        break missingId;
      }

      // R.id.iv_close also appears in the camera layout. The lookup searches only under this
      // rootView, so here it resolves to this dialog's own close icon.
      id = R.id.iv_close;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.iv_excel;
      ImageView excelView = ViewBindings.findChildViewById(rootView, id);
      if (excelView == null) {
        break missingId;
      }

      id = R.id.iv_excel_vip;
      ImageView excelVipView = ViewBindings.findChildViewById(rootView, id);
      if (excelVipView == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_pdf;
      ImageView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.iv_pdf_vip;
      ImageView pdfVipView = ViewBindings.findChildViewById(rootView, id);
      if (pdfVipView == null) {
        break missingId;
      }

      id = R.id.iv_word;
      ImageView wordView = ViewBindings.findChildViewById(rootView, id);
      if (wordView == null) {
        break missingId;
      }

      id = R.id.iv_word_vip;
      ImageView wordVipView = ViewBindings.findChildViewById(rootView, id);
      if (wordVipView == null) {
        break missingId;
      }

      id = R.id.tv_excel_name;
      MaterialTextView excelNameView = ViewBindings.findChildViewById(rootView, id);
      if (excelNameView == null) {
        break missingId;
      }

      id = R.id.tv_image_name;
      MaterialTextView imageNameView = ViewBindings.findChildViewById(rootView, id);
      if (imageNameView == null) {
        break missingId;
      }

      id = R.id.tv_pdf_name;
      MaterialTextView pdfNameView = ViewBindings.findChildViewById(rootView, id);
      if (pdfNameView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // This is the last lookup, so getting past it means every child was found.
      id = R.id.tv_word_name;
      MaterialTextView wordNameView = ViewBindings.findChildViewById(rootView, id);
      if (wordNameView == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ScanFileSaveDialogBinding((ConstraintLayout) rootView, excelContainer,
          imageContainer, pdfContainer, wordContainer, closeView, excelView, excelVipView, imageView,
          pdfView, pdfVipView, wordView, wordVipView, excelNameView, imageNameView, pdfNameView,
          titleView, wordNameView);
    }
    // If tv_pdf_name is the first missing id, the fourteen earlier lookups succeeded, tv_title and
    // tv_word_name are never checked, and the message names tv_pdf_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
