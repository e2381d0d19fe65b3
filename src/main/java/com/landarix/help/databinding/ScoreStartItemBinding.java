package com.landarix.help.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import m.N_2;
import m.P_2;

/**
 * The layout's root is its only view, so rootView and ivStartItem always refer to the same
 * ImageView.
 */
public final class ScoreStartItemBinding implements ViewBinding {
  @N_2
  public final ImageView rootView;

  @N_2
  public final ImageView ivStartItem;

  public ScoreStartItemBinding(@N_2 ImageView rootView, @N_2 ImageView ivStartItem) {
    this.rootView = rootView;
    this.ivStartItem = ivStartItem;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ImageView getRoot() {
    return rootView;
  }

  @N_2
  public static ScoreStartItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static ScoreStartItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(contentLower.R.layout.score_start_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static ScoreStartItemBinding bind(@N_2 View rootView) {
    // Null is rejected here with the message "rootView". A root that is not an ImageView fails at
    // the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView ivStartItem = (ImageView) rootView;

    return new ScoreStartItemBinding((ImageView) rootView, ivStartItem);
  }
}
