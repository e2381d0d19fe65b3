package com.landarix.toolbox.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.toolbox.view.widget.BannerTextView;

import m.N_2;
import m.P_2;

/**
 * The item layout's root is the BannerTextView itself, so rootView and text are the same object.
 */
public final class BannerTextItemBinding implements ViewBinding {
  @N_2
  public final BannerTextView rootView;

  @N_2
  public final BannerTextView text;

  public BannerTextItemBinding(@N_2 BannerTextView rootView, @N_2 BannerTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public BannerTextView getRoot() {
    return rootView;
  }

  @N_2
  public static BannerTextItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static BannerTextItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(res.R.layout.banner_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static BannerTextItemBinding bind(@N_2 View rootView) {
    // A null root fails here with the message "rootView" rather than at the cast. A root of
    // another type throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BannerTextView text = (BannerTextView) rootView;

    return new BannerTextItemBinding((BannerTextView) rootView, text);
  }
}
