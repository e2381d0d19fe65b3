/*
 * Wraps the inflated image-size layout and keeps direct, typed references to its 23 child views
 * plus the root, so callers reach them without repeated id lookups. Callers either inflate the
 * layout through one of the two inflate methods or hand an existing view to bind. Both routes end
 * in bind, which resolves every child by id. If all are found, it returns a fully populated
 * instance. The first id that cannot be found stops the lookup, and its resource name is reported
 * in a NullPointerException. Fields are final and are set only in the constructor.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Each field holds one child view of the layout, or the root itself. All are declared non-null,
 * and instances built through bind only ever receive views that were found.
 */
public final class LargeImageSetSizeActivityBinding implements ViewBinding {
  /**
   * The layout's top-level view; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btReset;

  @NonNull
  public final MaterialButton btUnitType;

  @NonNull
  public final CheckBox cbLockSwitch;

  @NonNull
  public final ConstraintLayout clEditHeight;

  @NonNull
  public final ConstraintLayout clEditWidth;

  /**
   * When built by bind, this is the same object as rootView (a cast of the root, not an id
   * lookup), so the two fields can be used interchangeably.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clSetImageSize;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etWidth;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgSure;

  @NonNull
  public final ImageView ivShowBitmap;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvHeightRange;

  @NonNull
  public final TextView tvHeightUnit;

  @NonNull
  public final MaterialTextView tvLockWidthAndHeight;

  @NonNull
  public final MaterialTextView tvOriginalImage;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final TextView tvWidth;

  @NonNull
  public final TextView tvWidthRange;

  @NonNull
  public final TextView tvWidthUnit;

  @NonNull
  public final View vLine1;

  /**
   * Stores the arguments as given, with no null or type checks. The parameter order must match the
   * argument order in bind's constructor call, or views would land in the wrong fields without any
   * compile error where types coincide.
   */
  public LargeImageSetSizeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btReset, @NonNull MaterialButton btUnitType, @NonNull CheckBox cbLockSwitch,
      @NonNull ConstraintLayout clEditHeight, @NonNull ConstraintLayout clEditWidth,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clSetImageSize,
      @NonNull ConstraintLayout clTop, @NonNull EditText etHeight, @NonNull EditText etWidth,
      @NonNull ImageView imgCancel, @NonNull ImageView imgSure, @NonNull ImageView ivShowBitmap,
      @NonNull TextView tvHeight, @NonNull TextView tvHeightRange, @NonNull TextView tvHeightUnit,
      @NonNull MaterialTextView tvLockWidthAndHeight, @NonNull MaterialTextView tvOriginalImage,
      @NonNull MaterialTextView tvTitle, @NonNull TextView tvWidth, @NonNull TextView tvWidthRange,
      @NonNull TextView tvWidthUnit, @NonNull View vLine1) {
    this.rootView = rootView;
    this.btReset = btReset;
    this.btUnitType = btUnitType;
    this.cbLockSwitch = cbLockSwitch;
    this.clEditHeight = clEditHeight;
    this.clEditWidth = clEditWidth;
    this.clRoot = clRoot;
    this.clSetImageSize = clSetImageSize;
    this.clTop = clTop;
    this.etHeight = etHeight;
    this.etWidth = etWidth;
    this.imgCancel = imgCancel;
    this.imgSure = imgSure;
    this.ivShowBitmap = ivShowBitmap;
    this.tvHeight = tvHeight;
    this.tvHeightRange = tvHeightRange;
    this.tvHeightUnit = tvHeightUnit;
    this.tvLockWidthAndHeight = tvLockWidthAndHeight;
    this.tvOriginalImage = tvOriginalImage;
    this.tvTitle = tvTitle;
    this.tvWidth = tvWidth;
    this.tvWidthRange = tvWidthRange;
    this.tvWidthUnit = tvWidthUnit;
    this.vLine1 = vLine1;
  }

  /**
   * Returns the layout root, which is the view to hand to setContentView or to add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no parent-derived layout params.
   */
  @NonNull
  public static LargeImageSetSizeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally adds it to parent, then binds its children. When
   * attachToParent is true, parent must be non-null, because it is dereferenced directly.
   */
  @NonNull
  public static LargeImageSetSizeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still requesting no attach lets the inflater build layout params suited
    // to the parent's type. Attaching is left to the explicit addView below.
    View root = inflater.inflate(AppResources.Layout.largeImageSetSizeActivity, parent, false);
    // Attaching happens only after inflation finishes, so bind runs on the same root view
    // whichever flag is passed.
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws if the inflated layout lacks any of the required child ids.
    return bind(root);
  }

  /**
   * Looks up each child by id, in a fixed order, inside the labeled block. The first lookup
   * returning null breaks out with id still holding that child's id. For example, if both the
   * height and width inputs are missing, id is left at heightInput when the block exits, so only
   * that name appears in the message.
   */
  @NonNull
  public static LargeImageSetSizeActivityBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Reaching the end of this block without breaking means every child was found. Falling out of
    // it means id names the missing one.
    missingId: {
      id = AppResources.Id.resetButton;
      MaterialButton btReset = ViewBindings.findChildViewById(rootView, id);
      if (btReset == null) {
        break missingId;
      }

      id = AppResources.Id.unitTypeButton;
      MaterialButton btUnitType = ViewBindings.findChildViewById(rootView, id);
      if (btUnitType == null) {
        break missingId;
      }

      id = AppResources.Id.lockSwitch;
      CheckBox cbLockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cbLockSwitch == null) {
        break missingId;
      }

      id = AppResources.Id.editHeightLayout;
      ConstraintLayout clEditHeight = ViewBindings.findChildViewById(rootView, id);
      if (clEditHeight == null) {
        break missingId;
      }

      id = AppResources.Id.editWidthLayout;
      ConstraintLayout clEditWidth = ViewBindings.findChildViewById(rootView, id);
      if (clEditWidth == null) {
        break missingId;
      }

      // The root is cast rather than looked up. This throws ClassCastException if the root is not
      // a ConstraintLayout, but only after the five earlier lookups have succeeded.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = AppResources.Id.setImageSizeLayout;
      ConstraintLayout clSetImageSize = ViewBindings.findChildViewById(rootView, id);
      if (clSetImageSize == null) {
        break missingId;
      }

      id = AppResources.Id.topLayout;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = AppResources.Id.heightInput;
      EditText etHeight = ViewBindings.findChildViewById(rootView, id);
      if (etHeight == null) {
        break missingId;
      }

      id = AppResources.Id.widthInput;
      EditText etWidth = ViewBindings.findChildViewById(rootView, id);
      if (etWidth == null) {
        break missingId;
      }

      id = AppResources.Id.cancelImage;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = AppResources.Id.confirmImage;
      ImageView imgSure = ViewBindings.findChildViewById(rootView, id);
      if (imgSure == null) {
        break missingId;
      }

      id = AppResources.Id.bitmapImage;
      ImageView ivShowBitmap = ViewBindings.findChildViewById(rootView, id);
      if (ivShowBitmap == null) {
        break missingId;
      }

      id = AppResources.Id.heightLabel;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = AppResources.Id.heightRangeLabel;
      TextView tvHeightRange = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightRange == null) {
        break missingId;
      }

      id = AppResources.Id.heightUnitLabel;
      TextView tvHeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightUnit == null) {
        break missingId;
      }

      id = AppResources.Id.lockLabel;
      MaterialTextView tvLockWidthAndHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvLockWidthAndHeight == null) {
        break missingId;
      }

      id = AppResources.Id.originalImageLabel;
      MaterialTextView tvOriginalImage = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalImage == null) {
        break missingId;
      }

      id = AppResources.Id.titleLabel;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.Id.widthLabel;
      TextView tvWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvWidth == null) {
        break missingId;
      }

      id = AppResources.Id.widthRangeLabel;
      TextView tvWidthRange = ViewBindings.findChildViewById(rootView, id);
      if (tvWidthRange == null) {
        break missingId;
      }

      id = AppResources.Id.widthUnitLabel;
      TextView tvWidthUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWidthUnit == null) {
        break missingId;
      }

      id = AppResources.Id.dividerLine;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field, so rootView and clRoot receive the
      // same object.
      return new LargeImageSetSizeActivityBinding((ConstraintLayout) rootView, btReset,
          btUnitType, cbLockSwitch, clEditHeight, clEditWidth, clRoot, clSetImageSize, clTop,
          etHeight, etWidth, imgCancel, imgSure, ivShowBitmap, tvHeight, tvHeightRange, tvHeightUnit,
          tvLockWidthAndHeight, tvOriginalImage, tvTitle, tvWidth, tvWidthRange, tvWidthUnit, vLine1
          );
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, so the
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries that name, not as
    // a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
