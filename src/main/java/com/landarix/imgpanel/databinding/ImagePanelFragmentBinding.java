/*
 * Binds the image_panel_fragment layout, whose LinearLayout root holds a fragment container, a
 * radio group with three radio buttons, a horizontal scroll view, four text labels and a divider.
 * inflate creates the tree and hands it to bind, which resolves the children by id in a fixed
 * order and fails on the first missing one. The root itself also serves as tabsContainer, so two
 * fields point at one view. An instance is built only when every lookup succeeds.
 */
package com.landarix.imgpanel.databinding;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ImagePanelFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LinearLayout tabsContainer;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final RadioButton thirdRadio;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final MaterialTextView firstLabel;

  @NonNull
  public final MaterialTextView secondLabel;

  @NonNull
  public final MaterialTextView thirdLabel;

  @NonNull
  public final MaterialTextView fourthLabel;

  @NonNull
  public final View divider;

  /**
   * rootView and tabsContainer are separate parameters, but bind passes the same LinearLayout for
   * both.
   */
  public ImagePanelFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull LinearLayout tabsContainer,
      @NonNull RadioButton firstRadio, @NonNull RadioButton secondRadio,
      @NonNull RadioButton thirdRadio, @NonNull RadioGroup radioGroup,
      @NonNull HorizontalScrollView scrollView, @NonNull MaterialTextView firstLabel,
      @NonNull MaterialTextView secondLabel, @NonNull MaterialTextView thirdLabel,
      @NonNull MaterialTextView fourthLabel, @NonNull View divider) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.tabsContainer = tabsContainer;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
    this.radioGroup = radioGroup;
    this.scrollView = scrollView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ImagePanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent's layout params and attached only by the check below; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.image_panel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePanelFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The fragment container is looked up first, so if it is missing none of the other lookups
      // run and it alone is reported.
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // tabsContainer is not looked up: it is the root cast to LinearLayout, so it can never be
      // missing, but a root of another type throws ClassCastException here, before the radio
      // buttons are checked.
      LinearLayout tabsContainer = (LinearLayout) rootView;

      // The three radio buttons are found before their group, so if both a button and the group
      // are missing the button's id is reported.
      id = R.id.firstRadio;
      RadioButton firstRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.secondRadio;
      RadioButton secondRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = R.id.thirdRadio;
      RadioButton thirdRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (thirdRadio == null) {
        break missingId;
      }

      // Found by id like the other children, not through the buttons, so it is checked on its own.
      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView =
          (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.firstLabel;
      // The four labels are looked up in order first, second, third, fourth; each must be a
      // MaterialTextView or its cast throws.
      MaterialTextView firstLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.secondLabel;
      MaterialTextView secondLabel =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.thirdLabel;
      MaterialTextView thirdLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.fourthLabel;
      MaterialTextView fourthLabel =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.divider;
      // Kept as a plain View with no cast, so any view type under this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // tabsContainer is passed twice, as rootView and as tabsContainer, so getRoot and
      // tabsContainer return the same object.
      return new ImagePanelFragmentBinding(tabsContainer, fragmentContainer,
          tabsContainer, firstRadio, secondRadio, thirdRadio, radioGroup, scrollView, firstLabel,
          secondLabel, thirdLabel, fourthLabel, divider);
    }
    // id holds the last id tried, so the message names the first missing child in lookup order,
    // such as scrollView when the fragment container, all three radios and the group were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
