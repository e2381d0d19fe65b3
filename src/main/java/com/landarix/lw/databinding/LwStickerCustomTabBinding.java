package com.landarix.lw.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import m.N_2;
import m.P_2;

import resources.R;

/**
 * Binding for lw_sticker_custom_tab: a ConstraintLayout root with one required icon.
 */
public final class LwStickerCustomTabBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout root;

  @N_2
  public final ImageView icon;

  public LwStickerCustomTabBinding(@N_2 ConstraintLayout rootView, @N_2 ImageView ivIcon) {
    this.root = rootView;
    this.icon = ivIcon;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @N_2
  public View C() {
    // Returns the same root as getRoot.
    return root;
  }

  @N_2
  public static LwStickerCustomTabBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static LwStickerCustomTabBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lw_sticker_custom_tab, parent, false);
    // The view is attached only after inflation, and only if asked; a null parent here throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static LwStickerCustomTabBinding bind(@N_2 View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root must stay a ConstraintLayout or this cast throws.
      return new LwStickerCustomTabBinding((ConstraintLayout) rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
