package com.landarix.education.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.education.AnimResources;

/**
 * Holds the views of the letter_number_item layout. Every field is set once in the constructor and
 * is never reassigned.
 */
public final class LetterNumberItemBinding implements ViewBinding {
  @m.N_2
  public final ConstraintLayout rootView;

  @m.N_2
  public final MaterialTextView text;

  public LetterNumberItemBinding(@m.N_2 ConstraintLayout rootView,
      @m.N_2 MaterialTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @m.N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @m.N_2
  public android.view.View C() {
    return rootView;
  }

  @m.N_2
  public static LetterNumberItemBinding inflate(@m.N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m.N_2
  public static LetterNumberItemBinding inflate(@m.N_2 LayoutInflater inflater,
      @m.P_2 ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the inflated root, not the parent, is returned. The
    // parent still supplies layout params. When attachToParent is true, parent must not be null.
    android.view.View root = inflater.inflate(AnimResources.Layout2.letter_number_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m.N_2
  public static LetterNumberItemBinding bind(@m.N_2 android.view.View rootView) {
    // Looks up each required child; the first missing one falls through to the error below.
    int id;
    missingId: {
      id = AnimResources.Id.letter_number_text;
      MaterialTextView text = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LetterNumberItemBinding((ConstraintLayout) rootView, text);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
