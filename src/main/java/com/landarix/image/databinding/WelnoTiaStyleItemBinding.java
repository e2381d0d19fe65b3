/*
 * Binds a style-option item made of a card, a frame, an image, a name label and a border view.
 * bind reuses the root itself as clStyle, then finds five descendants in order. On the first
 * missing one it exits with an exception that names its id. inflate builds the layout and goes
 * through bind, so both paths produce the same kind of holder.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config4.AppResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class WelnoTiaStyleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; bind sets it from the cast root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout clStyle;

  @NonNull
  public final CardView cvStyle;

  @NonNull
  public final FrameLayout flStyle;

  @NonNull
  public final ImageView ivStyle;

  @NonNull
  public final MaterialTextView tvName;

  /**
   * Held as a plain View, so bind does no cast for it and a view of any type with that id passes.
   */
  @NonNull
  public final View vBorder;

  public WelnoTiaStyleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStyle, @NonNull CardView cvStyle, @NonNull FrameLayout flStyle,
      @NonNull ImageView ivStyle, @NonNull MaterialTextView tvName, @NonNull View vBorder) {
    this.rootView = rootView;
    this.clStyle = clStyle;
    this.cvStyle = cvStyle;
    this.flStyle = flStyle;
    this.ivStyle = ivStyle;
    this.tvName = tvName;
    this.vBorder = vBorder;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelnoTiaStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelnoTiaStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this item's root; if attaching is requested,
    // addView below does it.
    View root = inflater.inflate(AppResources.Layout2.welnoTiaStyleItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelnoTiaStyleItemBinding bind(@NonNull View rootView) {
    // The root layout itself is the style container.
    ConstraintLayout clStyle = (ConstraintLayout) rootView;

    // The card is looked up by the id connectPrinter. The layout's card must carry that id, or
    // bind throws with connectPrinter in the message.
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
      View vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      // clStyle and rootView are the same ConstraintLayout here, so both fields point at one view.
      // Because clStyle was cast before the labeled block, a root that is not a ConstraintLayout
      // fails with ClassCastException before any lookup.
      return new WelnoTiaStyleItemBinding((ConstraintLayout) rootView, clStyle, cvStyle, flStyle,
          ivStyle, tvName, vBorder);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
