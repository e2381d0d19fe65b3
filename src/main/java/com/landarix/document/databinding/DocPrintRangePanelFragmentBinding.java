/*
 * Inflates or wraps the doc_print_range_panel_fragment layout. It exposes a button, a Guideline,
 * three RadioButtons, a text label and a divider typed as a plain View. bind looks these views up
 * in declaration order and hands all seven to the constructor on success. Otherwise it throws,
 * naming the first missing id. The root must be a ConstraintLayout.
 */
package com.landarix.document.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import res.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DocPrintRangePanelFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioButton radioThree;

  @NonNull
  public final MaterialTextView label;

  /**
   * Typed as View, so any element class under print_range_divider is accepted.
   */
  @NonNull
  public final View divider;

  public DocPrintRangePanelFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull Guideline guideline, @NonNull RadioButton radioOne,
      @NonNull RadioButton radioTwo, @NonNull RadioButton radioThree,
      @NonNull MaterialTextView label, @NonNull View divider) {
    this.rootView = rootView;
    this.button = button;
    this.guideline = guideline;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioThree = radioThree;
    this.label = label;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    // Returns the same object as getRoot, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static DocPrintRangePanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocPrintRangePanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; the view is attached on the next lines only if
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.doc_print_range_panel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocPrintRangePanelFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.print_range_button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Guideline is a View subclass, so it is found and required like the other children; a
      // layout without print_range_guideline makes bind throw.
      id = R.id.print_range_guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The radio buttons are looked up one by one; nothing here groups them or reads which one is
      // checked.
      id = R.id.print_range_radio_one;
      RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.print_range_radio_two;
      RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.print_range_radio_three;
      RadioButton radioThree = ViewBindings.findChildViewById(rootView, id);
      if (radioThree == null) {
        break missingId;
      }

      id = R.id.print_range_label;
      MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.print_range_divider;
      // Because the local is a plain View, this lookup fails only when no view has the id, never
      // because of its class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This line runs only when all seven lookups succeeded; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new DocPrintRangePanelFragmentBinding((ConstraintLayout) rootView, button, guideline,
          radioOne, radioTwo, radioThree, label, divider);
    }
    // For example, if the button is found but the guideline is not, id still equals
    // print_range_guideline, and getResourceName puts that name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
