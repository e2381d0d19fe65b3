/*
 * Wraps the letter_number_item layout: a ConstraintLayout root and one MaterialTextView. Both
 * inflate methods end in bind, which finds the text view by its ID and throws if it is absent.
 */
package com.landarix.education.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.education.AnimResources;

public final class LetterNumberItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final MaterialTextView text;

  public LetterNumberItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LetterNumberItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LetterNumberItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but attach set to false lets it build the root's layout
    // params from the parent without adding it; the add happens below only on request.
    android.view.View root = inflater.inflate(AnimResources.Layout2.letter_number_item, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LetterNumberItemBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Looks up each required child; the first missing one falls through to the error below.
    int id;
    missingId: {
      id = AnimResources.Id.letter_number_text;
      MaterialTextView text = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException only once the child is found.
      return new LetterNumberItemBinding((ConstraintLayout) rootView, text);
    }
    // id still holds the ID whose lookup failed, so the message names that exact view.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
