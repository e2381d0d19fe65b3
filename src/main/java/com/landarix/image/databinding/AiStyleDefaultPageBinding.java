/*
 * Binds the layout AppResources.Layout2.ai_style_default_page, giving typed access to its root
 * ConstraintLayout, an ImageView and a MaterialTextView. Both inflate overloads delegate to bind.
 * bind finds the two children by id, ivEmptyData first, and throws naming the first one that is
 * absent.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class AiStyleDefaultPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivEmptyData;

  @NonNull
  public final MaterialTextView tvEmptyData;

  public AiStyleDefaultPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmptyData, @NonNull MaterialTextView tvEmptyData) {
    this.root = rootView;
    this.ivEmptyData = ivEmptyData;
    this.tvEmptyData = tvEmptyData;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AiStyleDefaultPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiStyleDefaultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so the return value is this layout's root. When
    // attachToParent is true the root is added afterwards, and parent must not be null.
    View root = inflater.inflate(AppResources.Layout2.ai_style_default_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiStyleDefaultPageBinding bind(@NonNull View rootView) {
    // If ivEmptyData is missing, the break happens with id still set to it, and tvEmptyData is
    // never looked up.
    int id;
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

      // The cast of rootView throws ClassCastException if the root is not a ConstraintLayout.
      return new AiStyleDefaultPageBinding((ConstraintLayout) rootView, ivEmptyData, tvEmptyData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
