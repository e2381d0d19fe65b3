/*
 * Holds typed references to the views of the add_cut_count_item layout. inflate builds the layout
 * detached, attaches it to the parent itself only when asked, then passes the root to bind. bind
 * looks up each required child by id and throws, naming the first id that is missing, or returns a
 * binding whose clRoot is the root view itself.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.config4.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AddCutCountItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final MaterialTextView tvAdd;

  @NonNull
  public final MaterialTextView tvCutCount;

  public AddCutCountItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout clRoot, @NonNull final AppCompatImageView ivAdd,
      @NonNull final MaterialTextView tvAdd, @NonNull final MaterialTextView tvCutCount) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivAdd = ivAdd;
    this.tvAdd = tvAdd;
    this.tvCutCount = tvCutCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCutCountItemBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCutCountItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater never attaches, so attaching happens only in the next step. parent must be
    // non-null whenever attachToParent is true.
    final View root = inflater.inflate(R.layout.add_cut_count_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCutCountItemBinding bind(@NonNull final View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    final ConstraintLayout clRoot = (ConstraintLayout) rootView;

    int id;
    // The labeled block runs the lookups in order. The first null breaks out with id still holding
    // that lookup's id, and success returns from inside the block.
    missingId: {
      id = R.id.ivAdd;
      final AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      final MaterialTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvCutCount;
      final MaterialTextView tvCutCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCutCount == null) {
        break missingId;
      }

      return new AddCutCountItemBinding((ConstraintLayout) rootView, clRoot, ivAdd, tvAdd,
          tvCutCount);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
