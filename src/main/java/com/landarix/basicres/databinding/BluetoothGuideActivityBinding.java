/*
 * Binds the bluetooth_guide_activity layout, a ConstraintLayout, to fourteen required children:
 * two buttons, four step images, a ThemeToolbar and seven text views. inflate builds the tree and
 * passes it to bind. bind resolves each child in declaration order and throws on the first one
 * absent, so a binding is only constructed when all fourteen are found. Callers then use these
 * typed references instead of repeated view lookups, since the binding stores them once and never
 * searches again.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 蓝牙引导页面布局绑定类
 */
public final class BluetoothGuideActivityBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final ImageView step1Image;

  @NonNull
  public final ImageView step2Image;

  @NonNull
  public final ImageView step3Image;

  @NonNull
  public final ImageView step4Image;

  /**
   * bind assigns the found view to this ThemeToolbar type, so the layout must use that class for
   * the toolbar id or the assignment raises ClassCastException.
   */
  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  /**
   * Unlike text1 to text6, which use ids text1 through text6, this field is filled from the view
   * with id message_text.
   */
  @NonNull
  public final TextView text7;

  /**
   * Arguments map to fields by position, and bind passes them in this same order, so reordering
   * the parameters means updating that call too.
   */
  public BluetoothGuideActivityBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton,
      @NonNull ImageView step1Image,
      @NonNull ImageView step2Image,
      @NonNull ImageView step3Image,
      @NonNull ImageView step4Image,
      @NonNull ThemeToolbar toolbar,
      @NonNull TextView text1,
      @NonNull TextView text2,
      @NonNull TextView text3,
      @NonNull TextView text4,
      @NonNull TextView text5,
      @NonNull TextView text6,
      @NonNull TextView text7) {
    this.root = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.step1Image = step1Image;
    this.step2Image = step2Image;
    this.step3Image = step3Image;
    this.step4Image = step4Image;
    this.toolbar = toolbar;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BluetoothGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothGuideActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation. attachToParent true requires a non-null
    // parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.bluetooth_guide_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothGuideActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and id tracks the current one. For instance, if step1_image
    // through step4_image are found but toolbar is missing, the break leaves id at toolbar and the
    // message names it, while text1 onward are never searched.
    missingId: {
      id = R.id.primary_button;
      MaterialButton primaryButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.step1_image;
      ImageView step1Image = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (step1Image == null) {
        break missingId;
      }

      id = R.id.step2_image;
      ImageView step2Image = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (step2Image == null) {
        break missingId;
      }

      id = R.id.step3_image;
      ImageView step3Image = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (step3Image == null) {
        break missingId;
      }

      id = R.id.step4_image;
      ImageView step4Image = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (step4Image == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ThemeToolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6;
      TextView text6 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView text7 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      // All fourteen lookups succeeded by this point. The root must be a ConstraintLayout, or this
      // cast raises ClassCastException.
      return new BluetoothGuideActivityBinding((ConstraintLayout) rootView, primaryButton,
          secondaryButton, step1Image, step2Image, step3Image, step4Image, toolbar, text1, text2,
          text3, text4, text5, text6, text7);
    }
    // Reached only through a break, with id set to the lookup that failed, so the resource name
    // points at the one view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
