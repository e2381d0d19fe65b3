package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landarix.phomemo.R;

import m.N_2;
import m.P_2;

/**
 * Holds the views of item_tattoo_home_function. Every field is final, and bind checks each one for
 * null before the constructor runs.
 */
public final class ItemWelteNoFunctionBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final AppCompatImageView iconImage;

  @N_2
  public final AppCompatImageView arrowImage;

  @N_2
  public final AppCompatTextView titleText;

  public ItemWelteNoFunctionBinding(@N_2 ConstraintLayout rootView,
      @N_2 AppCompatImageView iconImage, @N_2 AppCompatImageView arrowImage,
      @N_2 AppCompatTextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
    this.titleText = titleText;
  }

  // Root view as seen through the binding interface.
  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static ItemWelteNoFunctionBinding inflate(@N_2 LayoutInflater inflater) {
    // With no parent, layout_* attributes on the layout root are not applied.
    return inflate(inflater, null, false);
  }

  @N_2
  public static ItemWelteNoFunctionBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent true requires a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.item_tattoo_home_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static ItemWelteNoFunctionBinding bind(@N_2 View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out with id still naming that view, so a
    // layout missing several views reports only the earliest.
    missingId: {
      id = R.id.function_icon;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.arrow_image;
      AppCompatImageView arrowImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.function_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws before a binding exists.
      return new ItemWelteNoFunctionBinding((ConstraintLayout) rootView, iconImage, arrowImage,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
