/*
 * Binds the views of a slider message widget layout, which holds both a RangeSlider and a
 * single-value Slider along with value, minimum, maximum and hint texts. inflate inflates the
 * layout and hands the root to bind. bind looks up twelve children by id in field order and throws
 * a NullPointerException with the resource name of the first missing id. contentLayout is the root
 * cast to ConstraintLayout, so it and rootView point at the same view. Both sliders must exist in
 * the layout for binding to succeed.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.zoho.livechat.android.ResourceIds;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @noinspection ALL
 */
public final class SiqItemMsgWidgetSliderBinding implements ViewBinding {
  /**
   * Same object as contentLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  /**
   * RelativeLayout found by the sliderContainer id; the cast fails if that id is on another layout
   * type.
   */
  @NonNull
  public final RelativeLayout sliderContainer;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final LinearLayout footerContainer;

  /**
   * Same object as rootView; bind assigns the root without a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Material Components RangeSlider; bind throws ClassCastException if the rangeSlider id is on
   * another view type.
   */
  @NonNull
  public final RangeSlider rangeSlider;

  /**
   * Single-value Material Slider, found by the slider id.
   */
  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView minValueText;

  @NonNull
  public final TextView maxValueText;

  @NonNull
  public final TextView hintText;

  /**
   * Takes fourteen views and stores them unchecked; bind is the path that guarantees each one is
   * non-null.
   */
  public SiqItemMsgWidgetSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull LinearLayout headerContainer,
      @NonNull TextView titleText, @NonNull ImageView iconImage,
      @NonNull RelativeLayout sliderContainer, @NonNull TextView valueText,
      @NonNull LinearLayout footerContainer, @NonNull ConstraintLayout contentLayout,
      @NonNull RangeSlider rangeSlider, @NonNull Slider slider, @NonNull TextView minValueText,
      @NonNull TextView maxValueText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.headerContainer = headerContainer;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.sliderContainer = sliderContainer;
    this.valueText = valueText;
    this.footerContainer = footerContainer;
    this.contentLayout = contentLayout;
    this.rangeSlider = rangeSlider;
    this.slider = slider;
    this.minValueText = minValueText;
    this.maxValueText = maxValueText;
    this.hintText = hintText;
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
  public static SiqItemMsgWidgetSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.itemMsgWidgetSlider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root and children whose types match their casts; any mismatch ends
   * in a ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static SiqItemMsgWidgetSliderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.headerContainer;
      LinearLayout headerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.sliderContainer;
      RelativeLayout sliderContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sliderContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.valueText;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.footerContainer;
      LinearLayout footerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      // Needs no id, so it cannot fail and leaves id for the next lookup to overwrite.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.rangeSlider;
      RangeSlider rangeSlider = (RangeSlider) ViewBindings.findChildViewById(rootView, id);
      if (rangeSlider == null) {
        break missingId;
      }

      // RangeSlider and Slider are separate lookups, so the layout must carry both ids on views of
      // the matching types even if only one is shown.
      id = ResourceIds.ViewIds.slider;
      Slider slider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.minValueText;
      TextView minValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minValueText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.maxValueText;
      TextView maxValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxValueText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.hintText;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new SiqItemMsgWidgetSliderBinding((ConstraintLayout) rootView, dividerView,
          headerContainer, titleText, iconImage, sliderContainer, valueText, footerContainer,
          contentLayout, rangeSlider, slider, minValueText, maxValueText, hintText);
    }
    // For example, a layout lacking only the hint text passes eleven checks and reports the
    // hintText id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
