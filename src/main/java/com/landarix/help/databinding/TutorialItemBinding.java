package com.landarix.help.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.textview.MaterialTextView;

import m.N_2;
import m.P_2;

/**
 * Binds tutorial_item: a FrameLayout root with a check icon and a title.
 */
public final class TutorialItemBinding implements ViewBinding {
  @N_2
  public final FrameLayout rootView;

  @N_2
  public final ImageView ivCheck;

  @N_2
  public final MaterialTextView tvTitle;

  public TutorialItemBinding(@N_2 FrameLayout rootView, @N_2 ImageView ivCheck,
      @N_2 MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvTitle = tvTitle;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @N_2
  public static TutorialItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static TutorialItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root. With true the inflater would return
    // parent.
    View root = inflater.inflate(contentLower.R.layout.tutorial_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static TutorialItemBinding bind(@N_2 View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = contentLower.R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // The field is tvTitle, but the layout id is tv_tutorial_title.
      id = contentLower.R.id.tv_tutorial_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This runs only when both lookups return non-null. A root that is not a FrameLayout throws
      // ClassCastException.
      return new TutorialItemBinding((FrameLayout) rootView, ivCheck, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
