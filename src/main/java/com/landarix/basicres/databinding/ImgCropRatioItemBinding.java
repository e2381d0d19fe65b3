/*
 * Binds the crop-ratio item layout, a single MaterialTextView that serves as both root and text.
 * bind checks the root and casts it, and the inflate overloads are thin wrappers that end in bind.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

import app.base2.MessageResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ImgCropRatioItemBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView text;

  public ImgCropRatioItemBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public MaterialTextView getRootView() {
    return rootView;
  }

  @NonNull
  public static ImgCropRatioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgCropRatioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(MessageResources.LayoutRes.img_crop_ratio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgCropRatioItemBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException, because @NonNull is only an
    // annotation and does not stop a null argument at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text is the root itself rather than a child, so setting text through either field changes
    // the same view.
    MaterialTextView text = (MaterialTextView) rootView;

    return new ImgCropRatioItemBinding((MaterialTextView) rootView, text);
  }
}
