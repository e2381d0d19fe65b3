/*
 * Binds the recognition_activity layout to typed fields for its crop view, image view, themed
 * toolbar, caption text and overlay under a ConstraintLayout root. bind resolves the five children
 * in order and throws a NullPointerException with the resource name of the first ID not found, so
 * every field of a returned binding is non-null. inflate builds the views detached, attaches them
 * to parent only on request, then binds.
 */
package com.landarix.ocr.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.ocr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class RecognitionActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final View overlay;

  public RecognitionActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropImageView cropImageView, @NonNull ImageView imageView,
      @NonNull ThemeToolbar toolbar, @NonNull MaterialTextView titleText, @NonNull View overlay) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.imageView = imageView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static RecognitionActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run crop_image_view, image_view, toolbar, caption_text, overlay; if image_view and
    // overlay are both absent, only image_view is reported because the block breaks at the first
    // miss.
    missingId: {
      id = R.id.crop_image_view;
      CropImageView cropImageView = (CropImageView) ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // titleText is found under R.id.caption_text, so the field name and the layout ID differ.
      id = R.id.caption_text;
      MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.overlay;
      // overlay is kept as a plain View, so the layout can use any view type for it.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new RecognitionActivityBinding((ConstraintLayout) rootView, cropImageView, imageView,
          toolbar, titleText, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecognitionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecognitionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent, which bind casts; addView
    // below attaches it when requested.
    View root = inflater.inflate(R.layout.recognition_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
