package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.yxslib.widget.imageview.SquareImageView;

import m.N_2;
import m.P_2;

import app.config4.AppResources;

/**
 * Binding for a layout that is a single SquareImageView. When built by bind, rootView and
 * tattooImage refer to the same view.
 */
public final class TattooExampleItemBinding implements ViewBinding {
  @N_2
  public final SquareImageView rootView;

  @N_2
  public final SquareImageView tattooImage;

  public TattooExampleItemBinding(@N_2 SquareImageView rootView,
      @N_2 SquareImageView tattooImage) {
    this.rootView = rootView;
    this.tattooImage = tattooImage;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public SquareImageView getRoot() {
    return rootView;
  }

  @N_2
  public static TattooExampleItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static TattooExampleItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.tattooExample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static TattooExampleItemBinding bind(@N_2 View rootView) {
    // No child lookup happens, so a null root is rejected by name here rather than through a
    // missing-id message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the image. A root of any other type fails here with ClassCastException.
    SquareImageView tattooImage = (SquareImageView) rootView;

    return new TattooExampleItemBinding((SquareImageView) rootView, tattooImage);
  }
}
