/*
 * Binds the number_study_activity layout: a LinearLayout root with an action button, a
 * RelativeLayout content area, a LetterNumberGridRecyclerView under number_grid, a ThemeToolbar, a
 * text view and a spacer. Its shape matches LetterStudyActivityBinding except for the layout and
 * the grid's ID. inflate builds the tree and calls bind, which resolves the six children in a
 * fixed order and throws at the first one absent; the final fields then hold those views for the
 * binding's life.
 */
package com.landarix.education.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.education.AnimResources;
import com.landarix.education.language.view.widget.LetterNumberGridRecyclerView;

public final class NumberStudyActivityBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final MaterialButton button;

  @androidx.annotation.NonNull
  public final RelativeLayout layout;

  /**
   * Looked up under number_grid, not letter_grid, though the view type is the same as in the
   * letter study binding.
   */
  @androidx.annotation.NonNull
  public final LetterNumberGridRecyclerView gridRecyclerView;

  @androidx.annotation.NonNull
  public final ThemeToolbar toolbar;

  @androidx.annotation.NonNull
  public final MaterialTextView textView;

  /**
   * A plain View with no cast, so any view carrying the spacer ID is accepted.
   */
  @androidx.annotation.NonNull
  public final View spacerView;

  /**
   * No lookups or checks happen here; callers outside bind must supply non-null views themselves.
   */
  public NumberStudyActivityBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull MaterialButton button, @androidx.annotation.NonNull RelativeLayout layout,
      @androidx.annotation.NonNull LetterNumberGridRecyclerView gridRecyclerView, @androidx.annotation.NonNull ThemeToolbar toolbar,
      @androidx.annotation.NonNull MaterialTextView textView, @androidx.annotation.NonNull View spacerView) {
    this.rootView = rootView;
    this.button = button;
    this.layout = layout;
    this.gridRecyclerView = gridRecyclerView;
    this.toolbar = toolbar;
    this.textView = textView;
    this.spacerView = spacerView;
  }

  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static NumberStudyActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static NumberStudyActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only so the root gets matching layout params; the inflater never attaches it.
    android.view.View root = inflater.inflate(AnimResources.Layout2.number_study_activity, parent, false);
    // parent must be non-null here, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static NumberStudyActivityBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Looks up each required child; the first missing one falls through to the error below.
    int id;
    missingId: {
      id = AnimResources.Id.action_button;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = AnimResources.Id.content_layout;
      RelativeLayout layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Example: with the button and content_layout found but no number_grid child, the block
      // breaks with id set to number_grid, and the exception message gives that resource name.
      id = AnimResources.Id.number_grid;
      LetterNumberGridRecyclerView gridRecyclerView = (LetterNumberGridRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (gridRecyclerView == null) {
        break missingId;
      }

      id = AnimResources.Id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AnimResources.Id.study_text;
      MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = AnimResources.Id.spacer;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six lookups succeed; another root type throws
      // ClassCastException.
      return new NumberStudyActivityBinding((LinearLayout) rootView, button, layout,
          gridRecyclerView, toolbar, textView, spacerView);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
