/*
 * Binds the label_template_item layout, a card holding a container, two images, a title, a width
 * text, a use button and a barrier, to typed final fields. Both inflate overloads inflate the
 * layout and hand its root to bind. bind can also be called on a root inflated elsewhere. It
 * builds the instance only when every child is found, and otherwise throws.
 */
package com.landarix.label.databinding;

import app.label.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LabelTemplateItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * bind finds this view under the id welcomeSearch. Renaming that id in the layout makes bind
   * throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton btnUse;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivScene;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvWidth;

  public LabelTemplateItemBinding(@NonNull CardView rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton btnUse, @NonNull ConstraintLayout clContainer,
      @NonNull ImageView ivScene, @NonNull ImageView ivThumb, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvWidth) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnUse = btnUse;
    this.clContainer = clContainer;
    this.ivScene = ivScene;
    this.ivThumb = ivThumb;
    this.tvTitle = tvTitle;
    this.tvWidth = tvWidth;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout root itself is returned. A given parent only
    // supplies layout params. Attaching happens next, where a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.label_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelTemplateItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id it tried, so the
    // error names the first missing view. For example, if clContainer is absent, barrier and
    // btnUse resolve, the break happens with id equal to R.id.clContainer, and that name goes into
    // the message.
    missingId: {
      id = R.id.welcomeSearch;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnUse;
      MaterialButton btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.ivScene;
      ImageView ivScene = ViewBindings.findChildViewById(rootView, id);
      if (ivScene == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWidth;
      MaterialTextView tvWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvWidth == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type throws ClassCastException here.
      return new LabelTemplateItemBinding((CardView) rootView, barrier, btnUse, clContainer, ivScene,
          ivThumb, tvTitle, tvWidth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
