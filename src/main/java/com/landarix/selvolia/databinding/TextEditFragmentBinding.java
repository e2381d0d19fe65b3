/*
 * Binds the text_edit_fragment layout: a ConstraintLayout root holding a button, an EditText, a
 * FragmentContainerView, a label text view and a divider. bind receives either an existing root
 * directly or one made by the inflate overloads. It resolves the five children in order and either
 * returns a fully populated binding or throws naming the first missing id.
 */
package com.landarix.selvolia.databinding;

import resources.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TextEditFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final MaterialTextView textView;

  /**
   * Declared as View, so the divider id may belong to any view type in the layout.
   */
  @NonNull
  public final View divider;

  public TextEditFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull EditText editText,
      @NonNull FragmentContainerView fragmentContainer, @NonNull MaterialTextView textView,
      @NonNull View divider) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.fragmentContainer = fragmentContainer;
    this.textView = textView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static TextEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the inflater from attaching while still letting
    // it size the root for that parent. addView then attaches only on request, and needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.text_edit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextEditFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button, edit_text, fragment_container, text_edit_label, text_edit_divider. A
    // null at any step breaks out with id left on that step, so if edit_text and the divider are
    // both missing only edit_text is reported.
    missingId: {
      id = R.id.text_edit_button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.text_edit_label;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_edit_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // All five views were found; the root cast fails with ClassCastException if the layout root
      // is not a ConstraintLayout.
      return new TextEditFragmentBinding((ConstraintLayout) rootView, button, editText,
          fragmentContainer, textView, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
