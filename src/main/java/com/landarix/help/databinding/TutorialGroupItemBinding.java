package com.landarix.help.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

import m.N_2;
import m.P_2;

/**
 * The layout is a single text view, so rootView and tvSecondaryTitle are always the same object.
 */
public final class TutorialGroupItemBinding implements ViewBinding {
  @N_2
  public final MaterialTextView rootView;

  @N_2
  public final MaterialTextView tvSecondaryTitle;

  public TutorialGroupItemBinding(@N_2 MaterialTextView rootView,
      @N_2 MaterialTextView tvSecondaryTitle) {
    this.rootView = rootView;
    this.tvSecondaryTitle = tvSecondaryTitle;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public MaterialTextView getRoot() {
    return rootView;
  }

  @N_2
  public static TutorialGroupItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static TutorialGroupItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the text view itself, not parent.
    View root = inflater.inflate(contentLower.R.layout.tutorial_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static TutorialGroupItemBinding bind(@N_2 View rootView) {
    // Null fails here with the message "rootView". A root that is not a MaterialTextView fails at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialTextView tvSecondaryTitle = (MaterialTextView) rootView;

    return new TutorialGroupItemBinding((MaterialTextView) rootView, tvSecondaryTitle);
  }
}
