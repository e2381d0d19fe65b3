/*
 * Binds the smart_scan_home_activity layout: a ConstraintLayout root that holds a CameraView,
 * three image views, three LinearLayouts and three text views. inflate builds the view tree and
 * bind finds each required child by id, in field order, and passes them all to the constructor.
 * The first child that is missing stops the search and raises a NullPointerException that names
 * it, so a binding exists only when all ten children are found. getRoot gives the ConstraintLayout
 * to the caller, such as for use as an activity's content view.
 */
package com.landarix.scan.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.cameraview.CameraView;

import res.R;

public final class MellaTorHomeActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CameraView cvCamera;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivFlash;

  @NonNull
  public final AppCompatImageView ivTakePhoto;

  @NonNull
  public final LinearLayout llAlbum;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout llTopBar;

  @NonNull
  public final AppCompatTextView tvImageEnhance;

  @NonNull
  public final AppCompatTextView tvTextRecognize;

  @NonNull
  public final AppCompatTextView tvTips;

  public MellaTorHomeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraView cvCamera, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivFlash, @NonNull AppCompatImageView ivTakePhoto,
      @NonNull LinearLayout llAlbum, @NonNull LinearLayout llTab, @NonNull LinearLayout llTopBar,
      @NonNull AppCompatTextView tvImageEnhance, @NonNull AppCompatTextView tvTextRecognize,
      @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.cvCamera = cvCamera;
    this.ivClose = ivClose;
    this.ivFlash = ivFlash;
    this.ivTakePhoto = ivTakePhoto;
    this.llAlbum = llAlbum;
    this.llTab = llTab;
    this.llTopBar = llTopBar;
    this.tvImageEnhance = tvImageEnhance;
    this.tvTextRecognize = tvTextRecognize;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MellaTorHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MellaTorHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view equal to the layout root that
    // bind casts; when attachToParent is true it is added to parent afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.smart_scan_home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MellaTorHomeActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten lookups run in the order of the fields; a labelled break jumps past the constructor
    // call to the error code below, with id still set to the id that failed.
    missingId: {
      // The camera field is filled from the view whose id is tattooFreeEditReplace, not an id
      // matching the field name, so a layout change must keep a CameraView under that id; a view
      // of another type there makes this assignment throw ClassCastException.
      id = R.id.tattooFreeEditReplace;
      CameraView cvCamera = ViewBindings.findChildViewById(rootView, id);
      if (cvCamera == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFlash;
      AppCompatImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.ivTakePhoto;
      AppCompatImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.llAlbum;
      // The two LinearLayout lookups here and the one below only accept LinearLayout or a subclass
      // at those ids.
      LinearLayout llAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llAlbum == null) {
        break missingId;
      }

      id = R.id.llTab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.llTopBar;
      LinearLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.tvImageEnhance;
      AppCompatTextView tvImageEnhance = ViewBindings.findChildViewById(rootView, id);
      if (tvImageEnhance == null) {
        break missingId;
      }

      id = R.id.tvTextRecognize;
      AppCompatTextView tvTextRecognize = ViewBindings.findChildViewById(rootView, id);
      if (tvTextRecognize == null) {
        break missingId;
      }

      id = R.id.tvTips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // All ten children were found; the cast requires the layout root itself to be a
      // ConstraintLayout.
      return new MellaTorHomeActivityBinding((ConstraintLayout) rootView, cvCamera, ivClose,
          ivFlash, ivTakePhoto, llAlbum, llTab, llTopBar, tvImageEnhance, tvTextRecognize, tvTips);
    }
    // Only the first missing id is reported, for example the message names ivFlash and says
    // nothing about ivTakePhoto even if both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
