package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config4.AppResources;
import m.N_2;
import m.P_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the send item layout. All four child views are required, and bind throws rather than
 * return a partial binding.
 */
public final class WelnoTiaSendItemBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final ConstraintLayout clSend;

  @N_2
  public final ImageView ivFail;

  @N_2
  public final MaterialTextView tvAiSend;

  @N_2
  public final MaterialTextView tvTime;

  public WelnoTiaSendItemBinding(@N_2 ConstraintLayout rootView,
      @N_2 ConstraintLayout clSend, @N_2 ImageView ivFail,
      @N_2 MaterialTextView tvAiSend, @N_2 MaterialTextView tvTime) {
    this.rootView = rootView;
    this.clSend = clSend;
    this.ivFail = ivFail;
    this.tvAiSend = tvAiSend;
    this.tvTime = tvTime;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static WelnoTiaSendItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static WelnoTiaSendItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value as the item root. Attaching happens below, and
    // only on request.
    View root = inflater.inflate(AppResources.Layout2.welnoTiaSendItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static WelnoTiaSendItemBinding bind(@N_2 View rootView) {
    // Lookups run in field order and stop at the first null, leaving id pointing at that view for
    // the message.
    int id = AppResources.Id.clSend;
    missingId: {
      ConstraintLayout clSend = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSend == null) {
        break missingId;
      }

      id = AppResources.Id.ivFail;
      ImageView ivFail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = AppResources.Id.tvAiSend;
      MaterialTextView tvAiSend = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAiSend == null) {
        break missingId;
      }

      id = AppResources.Id.tvTime;
      MaterialTextView tvTime = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new WelnoTiaSendItemBinding((ConstraintLayout) rootView, clSend, ivFail, tvAiSend, tvTime);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
