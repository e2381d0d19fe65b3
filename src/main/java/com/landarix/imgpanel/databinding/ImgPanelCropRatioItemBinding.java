/*
 * Binds the crop ratio list item, whose layout root is itself a MaterialTextView. inflate builds
 * that view, and bind casts it, storing the same object as both rootView and textView.
 */
package com.landarix.imgpanel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.phomemo.R;

import androidx.viewbinding.ViewBinding;

public final class ImgPanelCropRatioItemBinding implements ViewBinding {
  public final MaterialTextView rootView;

  public final MaterialTextView textView;

  public ImgPanelCropRatioItemBinding(MaterialTextView rootView,
      MaterialTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ImgPanelCropRatioItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImgPanelCropRatioItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only when attachToParent is true, so a null parent is
    // allowed only with false.
    View root = inflater.inflate(R.layout.img_panel_crop_ratio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImgPanelCropRatioItemBinding bind(View rootView) {
    // The root is the only view, so there is no id lookup here; only a null root is rejected. A
    // root of another type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialTextView textView = (MaterialTextView) rootView;

    return new ImgPanelCropRatioItemBinding((MaterialTextView) rootView, textView);
  }
}
