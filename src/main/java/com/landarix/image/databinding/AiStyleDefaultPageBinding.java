package com.landarix.image.databinding;

import app.config4.AppResources;
import m.N_2;
import m.P_2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for ai_style_default_page, holding the empty-data image and text under a
 * ConstraintLayout root.
 */
public final class AiStyleDefaultPageBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout root;

  @N_2
  public final ImageView ivEmptyData;

  @N_2
  public final MaterialTextView tvEmptyData;

  public AiStyleDefaultPageBinding(@N_2 ConstraintLayout rootView,
      @N_2 ImageView ivEmptyData, @N_2 MaterialTextView tvEmptyData) {
    this.root = rootView;
    this.ivEmptyData = ivEmptyData;
    this.tvEmptyData = tvEmptyData;
  }

  @N_2
  public View C() {
    return root;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @N_2
  public static AiStyleDefaultPageBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static AiStyleDefaultPageBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. Attaching is done by addView below only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.ai_style_default_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static AiStyleDefaultPageBinding bind(@N_2 View rootView) {
    int id;
    // Breaking out of this block skips the constructor and falls through to the throw, with id
    // naming the missing view.
    missingId: {
      id = AppResources.Id.ivEmptyData;
      ImageView ivEmptyData = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyData == null) {
        break missingId;
      }

      id = AppResources.Id.tvEmptyData;
      MaterialTextView tvEmptyData = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyData == null) {
        break missingId;
      }

      return new AiStyleDefaultPageBinding((ConstraintLayout) rootView, ivEmptyData, tvEmptyData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
