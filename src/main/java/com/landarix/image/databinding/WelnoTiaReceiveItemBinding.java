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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of the receive item layout. Every field is set once in the constructor, and bind
 * only builds an instance after every lookup has succeeded.
 */
public final class WelnoTiaReceiveItemBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final ConstraintLayout homePageMicro;

  @N_2
  public final FrameLayout flDown;

  @N_2
  public final FrameLayout flUp;

  @N_2
  public final ImageView ivDown;

  @N_2
  public final ImageView ivUp;

  @N_2
  public final RecyclerView rvImageList;

  @N_2
  public final MaterialTextView tvAgain;

  public WelnoTiaReceiveItemBinding(@N_2 ConstraintLayout rootView,
      @N_2 ConstraintLayout clContent, @N_2 FrameLayout flDown,
      @N_2 FrameLayout flUp, @N_2 ImageView ivDown, @N_2 ImageView ivUp,
      @N_2 RecyclerView rvImageList, @N_2 MaterialTextView tvAgain) {
    this.rootView = rootView;
    this.homePageMicro = clContent;
    this.flDown = flDown;
    this.flUp = flUp;
    this.ivDown = ivDown;
    this.ivUp = ivUp;
    this.rvImageList = rvImageList;
    this.tvAgain = tvAgain;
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
  public static WelnoTiaReceiveItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static WelnoTiaReceiveItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the item root rather than the parent,
    // which bind needs. The parent still supplies the layout params.
    View root = inflater.inflate(AppResources.Layout2.welnoTiaReceiveItem, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static WelnoTiaReceiveItemBinding bind(@N_2 View rootView) {
    // id always holds the last id looked up, so the exception below names the first missing view
    // in lookup order.
    int id = AppResources.Id.homePageMicro;
    missingId: {
      ConstraintLayout homePageMicro = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (homePageMicro == null) {
        break missingId;
      }

      id = AppResources.Id.flDown;
      FrameLayout flDown = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flDown == null) {
        break missingId;
      }

      id = AppResources.Id.flUp;
      FrameLayout flUp = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flUp == null) {
        break missingId;
      }

      id = AppResources.Id.ivDown;
      ImageView ivDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = AppResources.Id.ivUp;
      ImageView ivUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = AppResources.Id.rvImageList;
      RecyclerView rvImageList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvImageList == null) {
        break missingId;
      }

      id = AppResources.Id.tvAgain;
      MaterialTextView tvAgain = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgain == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new WelnoTiaReceiveItemBinding((ConstraintLayout) rootView, homePageMicro, flDown, flUp,
          ivDown, ivUp, rvImageList, tvAgain);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
