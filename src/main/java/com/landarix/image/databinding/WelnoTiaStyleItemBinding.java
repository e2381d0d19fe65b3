package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config4.AppResources;
import m.N_2;
import m.P_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the style item. clStyle and rootView refer to the same view.
 */
public final class WelnoTiaStyleItemBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final ConstraintLayout clStyle;

  @N_2
  public final CardView cvStyle;

  @N_2
  public final FrameLayout flStyle;

  @N_2
  public final ImageView ivStyle;

  @N_2
  public final MaterialTextView tvName;

  @N_2
  public final View vBorder;

  public WelnoTiaStyleItemBinding(@N_2 ConstraintLayout rootView,
      @N_2 ConstraintLayout clStyle, @N_2 CardView cvStyle, @N_2 FrameLayout flStyle,
      @N_2 ImageView ivStyle, @N_2 MaterialTextView tvName, @N_2 View vBorder) {
    this.rootView = rootView;
    this.clStyle = clStyle;
    this.cvStyle = cvStyle;
    this.flStyle = flStyle;
    this.ivStyle = ivStyle;
    this.tvName = tvName;
    this.vBorder = vBorder;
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
  public static WelnoTiaStyleItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static WelnoTiaStyleItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Detached inflate so the returned view is this layout's root. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(AppResources.Layout2.welnoTiaStyleItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static WelnoTiaStyleItemBinding bind(@N_2 View rootView) {
    // The root layout itself is the style container.
    ConstraintLayout clStyle = (ConstraintLayout) rootView;

    // The root cast above runs first, so a root of the wrong type throws ClassCastException before
    // any missing view is reported. The card is looked up under AppResources.Id.connectPrinter, so
    // the message names that resource if it is absent.
    int id = AppResources.Id.connectPrinter;
    missingId: {
      CardView cvStyle = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvStyle == null) {
        break missingId;
      }

      id = AppResources.Id.flStyle;
      FrameLayout flStyle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flStyle == null) {
        break missingId;
      }

      id = AppResources.Id.ivStyle;
      ImageView ivStyle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
        break missingId;
      }

      id = AppResources.Id.tvName;
      MaterialTextView tvName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = AppResources.Id.vBorder;
      // vBorder needs no cast, so any View type satisfies it.
      View vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      return new WelnoTiaStyleItemBinding((ConstraintLayout) rootView, clStyle, cvStyle, flStyle,
          ivStyle, tvName, vBorder);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
