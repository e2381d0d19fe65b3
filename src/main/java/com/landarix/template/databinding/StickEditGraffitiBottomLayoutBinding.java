/*
 * Binds stick_edit_graffiti_bottom_layout: three images, three radio buttons, two shape radio
 * buttons, two radio groups, an inner content layout and a divider under a LinearLayout root. bind
 * resolves the ids one after another beneath the root. It casts the root itself for the colour
 * layout and builds the binding only when every lookup succeeds. The first null ends the block,
 * and the thrown exception names that id. StickyNoteActivityBinding uses bind on the included root
 * it finds, so failures here surface through that binding too.
 */
package com.landarix.template.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.hjq.shape.view.ShapeRadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class StickEditGraffitiBottomLayoutBinding implements ViewBinding {
  /**
   * Root of the layout; bind stores the same LinearLayout here and in colorLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  /**
   * Not looked up by id, since findChildViewById never returns the root. It is the cast root under
   * a second name.
   */
  @NonNull
  public final LinearLayout colorLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  /**
   * Radio buttons and groups are each looked up from the root independently, so the binding does
   * not rely on which group a button sits in.
   */
  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final RadioGroup radioGroup2;

  /**
   * ShapeRadioButton comes from the com.hjq.shape library, and its id must resolve to that class
   * or the cast fails.
   */
  @NonNull
  public final ShapeRadioButton shapeRadio1;

  @NonNull
  public final ShapeRadioButton shapeRadio2;

  /**
   * Typed only as View because bind takes it without a cast, so any widget carrying
   * graffiti_divider is accepted.
   */
  @NonNull
  public final View dividerView;

  /**
   * The parameter order differs from the field order: colorLayout comes fifth, and the shape radio
   * buttons come before the radio groups. Positional calls must follow this list.
   */
  public StickEditGraffitiBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageView1, @NonNull AppCompatImageView imageView2,
      @NonNull AppCompatImageView imageView3, @NonNull LinearLayout colorLayout,
      @NonNull LinearLayout contentLayout, @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3,
      @NonNull ShapeRadioButton shapeRadio1, @NonNull ShapeRadioButton shapeRadio2,
      @NonNull RadioGroup radioGroup1, @NonNull RadioGroup radioGroup2, @NonNull View dividerView) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.colorLayout = colorLayout;
    this.contentLayout = contentLayout;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioGroup1 = radioGroup1;
    this.radioGroup2 = radioGroup2;
    this.shapeRadio1 = shapeRadio1;
    this.shapeRadio2 = shapeRadio2;
    this.dividerView = dividerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickEditGraffitiBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickEditGraffitiBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stick_edit_graffiti_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickEditGraffitiBottomLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checked in the order below. For example, if graffiti_image_2 and graffiti_divider are both
    // missing, the exception names graffiti_image_2 and the remaining lookups never run.
    missingId: {
      id = R.id.graffiti_image_1;
      AppCompatImageView imageView1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.graffiti_image_2;
      AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.graffiti_image_3;
      AppCompatImageView imageView3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // The root layout is bound to a field of its own as well.
      LinearLayout colorLayout = (LinearLayout) rootView;

      id = R.id.graffiti_content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.graffiti_radio_button_1;
      RadioButton radioButton1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.graffiti_radio_button_2;
      RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.graffiti_radio_button_3;
      RadioButton radioButton3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.graffiti_shape_radio_1;
      ShapeRadioButton shapeRadio1 = (ShapeRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (shapeRadio1 == null) {
        break missingId;
      }

      id = R.id.graffiti_shape_radio_2;
      ShapeRadioButton shapeRadio2 = (ShapeRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (shapeRadio2 == null) {
        break missingId;
      }

      // The groups are looked up after all five buttons, so a missing button is reported before a
      // missing group.
      id = R.id.graffiti_radio_group_1;
      RadioGroup radioGroup1 = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.graffiti_radio_group_2;
      RadioGroup radioGroup2 = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup2 == null) {
        break missingId;
      }

      id = R.id.graffiti_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // colorLayout is passed twice, once as the root and once as the fifth argument, so rootView
      // and colorLayout are the same object.
      return new StickEditGraffitiBottomLayoutBinding(colorLayout, imageView1, imageView2,
          imageView3, colorLayout, contentLayout, radioButton1, radioButton2, radioButton3,
          shapeRadio1, shapeRadio2, radioGroup1, radioGroup2, dividerView);
    }
    // The message carries the full resource name of the failing id, not the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
