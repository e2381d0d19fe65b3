/*
 * Holds typed references to the views of the ai_confirm_dialog layout: a content text, two button
 * texts and two divider views. inflate builds the layout without attaching, adds it to the parent
 * itself when attachToParent is true, then calls bind. bind finds every required child by id in a
 * fixed order and either returns the full binding or throws naming the first id that could not be
 * found. Nothing is cached, so each bind call repeats all five lookups.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.config4.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AiConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvContent;

  @NonNull
  public final MaterialTextView tvNegative;

  @NonNull
  public final MaterialTextView tvPositive;

  @NonNull
  public final View vButtonCenterLine;

  @NonNull
  public final View vButtonTopLine;

  public AiConfirmDialogBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialTextView tvContent, @NonNull final MaterialTextView tvNegative,
      @NonNull final MaterialTextView tvPositive, @NonNull final View vButtonCenterLine,
      @NonNull final View vButtonTopLine) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.vButtonCenterLine = vButtonCenterLine;
    this.vButtonTopLine = vButtonTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiConfirmDialogBinding inflate(@NonNull final LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiConfirmDialogBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attaching is left to the next step so that the root is bound before it joins the parent.
    // attachToParent true with a null parent fails at addView.
    final View root = inflater.inflate(R.layout.ai_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiConfirmDialogBinding bind(@NonNull final View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Lookups run in field order. The first missing view breaks out of the block with its id kept
    // for the error, so only that one id is reported even if several are absent.
    missingId: {
      id = R.id.tvContent;
      final MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      final MaterialTextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      final MaterialTextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      // Both divider lines are looked up as plain View, so any view type with that id is accepted.
      id = R.id.vButtonCenterLine;
      final View vButtonCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (vButtonCenterLine == null) {
        break missingId;
      }

      id = R.id.vButtonTopLine;
      final View vButtonTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vButtonTopLine == null) {
        break missingId;
      }

      // Casting the root assumes the layout's root element is a ConstraintLayout. Anything else
      // throws ClassCastException here.
      return new AiConfirmDialogBinding((ConstraintLayout) rootView, tvContent, tvNegative,
          tvPositive, vButtonCenterLine, vButtonTopLine);
    }
    // The resource name of the failing id is resolved from rootView's resources to build the
    // message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
