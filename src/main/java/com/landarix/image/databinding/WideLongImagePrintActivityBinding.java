/*
 * Binds the views of the wide long-image print layout: three image buttons and two plain views
 * inside a root ConstraintLayout. Both inflate overloads funnel into bind, which resolves each
 * view by id in a fixed order. Only when all five are found does it build the binding; otherwise
 * it throws for the first one missing.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class WideLongImagePrintActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAlbumImport;

  @NonNull
  public final ImageView ivLongImageClose;

  @NonNull
  public final ImageView ivMaterialLibraryImport;

  @NonNull
  public final View vImportFromAlbum;

  @NonNull
  public final View vImportFromMaterialLibrary;

  public WideLongImagePrintActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAlbumImport, @NonNull ImageView ivLongImageClose,
      @NonNull ImageView ivMaterialLibraryImport, @NonNull View vImportFromAlbum,
      @NonNull View vImportFromMaterialLibrary) {
    this.rootView = rootView;
    this.ivAlbumImport = ivAlbumImport;
    this.ivLongImageClose = ivLongImageClose;
    this.ivMaterialLibraryImport = ivMaterialLibraryImport;
    this.vImportFromAlbum = vImportFromAlbum;
    this.vImportFromMaterialLibrary = vImportFromMaterialLibrary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WideLongImagePrintActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WideLongImagePrintActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; adding to it happens below, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wide_long_image_print_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WideLongImagePrintActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run in field order and stop at the first null, so only one missing id is ever
    // reported even if several are absent.
    missingId: {
      id = R.id.iv_album_import;
      ImageView ivAlbumImport = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumImport == null) {
        break missingId;
      }

      id = R.id.iv_long_image_close;
      ImageView ivLongImageClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLongImageClose == null) {
        break missingId;
      }

      id = R.id.iv_material_library_import;
      ImageView ivMaterialLibraryImport = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMaterialLibraryImport == null) {
        break missingId;
      }

      // These two are kept as plain View with no cast, so any view type under this id is accepted.
      id = R.id.v_import_from_album;
      View vImportFromAlbum = ViewBindings.findChildViewById(rootView, id);
      if (vImportFromAlbum == null) {
        break missingId;
      }

      id = R.id.v_import_from_material_library;
      View vImportFromMaterialLibrary = ViewBindings.findChildViewById(rootView, id);
      if (vImportFromMaterialLibrary == null) {
        break missingId;
      }

      // The root is cast unchecked; a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view message.
      return new WideLongImagePrintActivityBinding((ConstraintLayout) rootView, ivAlbumImport,
          ivLongImageClose, ivMaterialLibraryImport, vImportFromAlbum, vImportFromMaterialLibrary);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
