/*
 * Wraps the banner list item layout, whose root view is itself a BannerTextView, so bind needs no
 * child lookup and exposes that one view under two fields.
 */
package com.landarix.toolbox.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.toolbox.view.widget.BannerTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BannerTextItemBinding implements ViewBinding {
  @NonNull
  public final BannerTextView rootView;

  @NonNull
  public final BannerTextView text;

  /**
   * When built by bind, rootView and text are the same view object.
   */
  public BannerTextItemBinding(@NonNull BannerTextView rootView, @NonNull BannerTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @NonNull
  public BannerTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(res.R.layout.banner_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerTextItemBinding bind(@NonNull View rootView) {
    // The explicit check gives a null root a NullPointerException with the message rootView before
    // any cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a BannerTextView, or this cast throws ClassCastException.
    BannerTextView text = (BannerTextView) rootView;

    return new BannerTextItemBinding((BannerTextView) rootView, text);
  }
}
