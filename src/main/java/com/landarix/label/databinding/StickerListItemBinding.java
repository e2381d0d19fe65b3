/*
 * Binds the sticker_list_item layout, whose root is itself a SquareImageView, so getRoot and
 * ivSticker are one object. The inflate overloads inflate detached, attach on request, and pass
 * the root to bind, which only checks for null and casts.
 */
package com.landarix.label.databinding;

import app.label.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.yxslib.widget.imageview.SquareImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class StickerListItemBinding implements ViewBinding {
  @NonNull
  public final SquareImageView rootView;

  @NonNull
  public final SquareImageView ivSticker;

  public StickerListItemBinding(@NonNull SquareImageView rootView,
      @NonNull SquareImageView ivSticker) {
    this.rootView = rootView;
    this.ivSticker = ivSticker;
  }

  @Override
  @NonNull
  public SquareImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root, the image itself, even when a parent is passed.
    View root = inflater.inflate(R.layout.sticker_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a SquareImageView; otherwise this cast throws ClassCastException.
    SquareImageView ivSticker = (SquareImageView) rootView;

    return new StickerListItemBinding((SquareImageView) rootView, ivSticker);
  }
}
