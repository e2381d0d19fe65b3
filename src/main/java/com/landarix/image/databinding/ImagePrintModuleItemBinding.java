/*
 * Wraps the inflated image_print_module_item layout, exposing its root under two names plus a
 * card, two images and two text views. Both inflate overloads route the new view into bind, which
 * takes the root as clItem and resolves five children by ID in a fixed order. It builds the
 * binding only when all five exist. Any missing child stops binding with a NullPointerException
 * that names its resource.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import res.R;

public final class ImagePrintModuleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout clItem;

  /**
   * Found by the cv_item ID among the root's views.
   */
  @NonNull
  public final CardView cvItem;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final MaterialTextView tvDesc;

  @NonNull
  public final MaterialTextView tvName;

  public ImagePrintModuleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull CardView cvItem, @NonNull ImageView ivIcon,
      @NonNull ImageView ivNew, @NonNull MaterialTextView tvDesc, @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.cvItem = cvItem;
    this.ivIcon = ivIcon;
    this.ivNew = ivNew;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePrintModuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePrintModuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the item root. The addView below attaches it on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.image_print_module_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePrintModuleItemBinding bind(@NonNull View rootView) {
    // A root of any other type throws ClassCastException here, before lookups begin.
    ConstraintLayout clItem = (ConstraintLayout) rootView;

    int id;
    // id tracks the current lookup. For example, with cv_item and iv_icon present but iv_new
    // absent, the break leaves id at iv_new and the throw names it.
    missingId: {
      id = R.id.cv_item;
      CardView cvItem = ViewBindings.findChildViewById(rootView, id);
      if (cvItem == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_new;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      MaterialTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ImagePrintModuleItemBinding((ConstraintLayout) rootView, clItem, cvItem, ivIcon,
          ivNew, tvDesc, tvName);
    }
    // Only a break from the labeled block above reaches this line.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
