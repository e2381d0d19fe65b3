/*
 * Inflates or wraps the doc_print_layout_setting_panel_fragment layout and exposes twelve child
 * views as final fields: three ConstraintLayout sections, a DocPrintNumberPickerView and eight
 * labels. bind looks the views up in the order the fields are declared. It passes all of them to
 * the constructor, or throws and names the first id it cannot find. Each lookup is assigned to a
 * typed local, so a view of another class under one of these ids fails with ClassCastException.
 * The root must be a LinearLayoutCompat.
 */
package com.landarix.document.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.document.view.widget.DocPrintNumberPickerView;

import res.R;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DocPrintLayoutSettingPanelFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout layoutFirst;

  @NonNull
  public final ConstraintLayout layoutSecond;

  @NonNull
  public final ConstraintLayout layoutThird;

  /**
   * bind only locates the picker; it does not configure the picker's range or value.
   */
  @NonNull
  public final DocPrintNumberPickerView numberPicker;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final MaterialTextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final MaterialTextView labelFive;

  @NonNull
  public final MaterialTextView labelSix;

  @NonNull
  public final MaterialTextView labelSeven;

  @NonNull
  public final MaterialTextView labelEight;

  public DocPrintLayoutSettingPanelFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout layoutFirst, @NonNull ConstraintLayout layoutSecond,
      @NonNull ConstraintLayout layoutThird, @NonNull DocPrintNumberPickerView numberPicker,
      @NonNull TextView labelOne, @NonNull MaterialTextView labelTwo,
      @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull MaterialTextView labelFive,
      @NonNull MaterialTextView labelSix, @NonNull MaterialTextView labelSeven,
      @NonNull MaterialTextView labelEight) {
    this.rootView = rootView;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.numberPicker = numberPicker;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as LinearLayoutCompat so callers need no cast.
   */
  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DocPrintLayoutSettingPanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocPrintLayoutSettingPanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach and uses parent only for layout parameters; when
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.doc_print_layout_setting_panel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocPrintLayoutSettingPanelFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The three sections are checked first, then the picker, then labels one to eight, so a
      // layout missing several views reports the earliest of them in this order.
      id = R.id.print_layout_first;
      ConstraintLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.print_layout_second;
      ConstraintLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = R.id.print_layout_third;
      ConstraintLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutThird == null) {
        break missingId;
      }

      id = R.id.print_layout_number_picker;
      DocPrintNumberPickerView numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      // labelOne, labelThree and labelFour are typed TextView and the other labels
      // MaterialTextView. A TextView local also accepts a MaterialTextView from the layout,
      // because MaterialTextView is a TextView subclass. A MaterialTextView local rejects a plain
      // TextView.
      id = R.id.print_layout_label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.print_layout_label_two;
      MaterialTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.print_layout_label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.print_layout_label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.print_layout_label_five;
      MaterialTextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.print_layout_label_six;
      MaterialTextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.print_layout_label_seven;
      MaterialTextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      // labelEight is the last lookup, so reaching the constructor below means all twelve views
      // were found.
      id = R.id.print_layout_label_eight;
      MaterialTextView labelEight = ViewBindings.findChildViewById(rootView, id);
      if (labelEight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new DocPrintLayoutSettingPanelFragmentBinding((LinearLayoutCompat) rootView, layoutFirst,
          layoutSecond, layoutThird, numberPicker, labelOne, labelTwo, labelThree, labelFour,
          labelFive, labelSix, labelSeven, labelEight);
    }
    // id still holds the value set just before the failed lookup. For example, if the three
    // sections and the picker are found but print_layout_label_one is not, the message names
    // print_layout_label_one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
