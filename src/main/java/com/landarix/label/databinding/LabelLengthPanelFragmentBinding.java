/*
 * Holds typed references to the views of the label_length_panel_fragment layout, so callers reach
 * them as fields instead of by id lookups. The inflate overloads build the view tree from that
 * layout and hand its root to bind. bind finds each required child under that root, casts it to
 * its declared widget type and passes them all to the constructor. Because bind throws as soon as
 * one id has no view, any instance it returns has every field set. getRoot gives back the same
 * ConstraintLayout that bind received, and that view is the one to attach or show.
 */
package com.landarix.label.databinding;

import app.label.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LabelLengthPanelFragmentBinding implements ViewBinding {
  /**
   * The very object handed to bind, cast to ConstraintLayout; getRoot returns this field, so
   * changes made through it act on the live hierarchy.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbFixedSwitch;

  @NonNull
  public final EditText etLength;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling this
   * one shows or hides the align controls together.
   */
  @NonNull
  public final Group groupAlign;

  @NonNull
  public final Group groupLength;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivLengthMinus;

  @NonNull
  public final ImageView ivLengthPlus;

  @NonNull
  public final RadioButton rbAlignCenter;

  @NonNull
  public final RadioButton rbAlignLeft;

  @NonNull
  public final RadioButton rbAlignRight;

  @NonNull
  public final RadioGroup rgAlign;

  @NonNull
  public final MaterialTextView tvAlignTitle;

  @NonNull
  public final MaterialTextView tvFixedDescription;

  @NonNull
  public final MaterialTextView tvFixedTitle;

  @NonNull
  public final MaterialTextView tvLengthDescription;

  @NonNull
  public final MaterialTextView tvLengthTitle;

  public LabelLengthPanelFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbFixedSwitch, @NonNull EditText etLength, @NonNull Group groupAlign,
      @NonNull Group groupLength, @NonNull ImageView ivClose, @NonNull ImageView ivConfirm,
      @NonNull ImageView ivLengthMinus, @NonNull ImageView ivLengthPlus,
      @NonNull RadioButton rbAlignCenter, @NonNull RadioButton rbAlignLeft,
      @NonNull RadioButton rbAlignRight, @NonNull RadioGroup rgAlign,
      @NonNull MaterialTextView tvAlignTitle, @NonNull MaterialTextView tvFixedDescription,
      @NonNull MaterialTextView tvFixedTitle, @NonNull MaterialTextView tvLengthDescription,
      @NonNull MaterialTextView tvLengthTitle) {
    // Arguments are stored without checks; bind only passes views it found, so direct callers of
    // this constructor must keep the @NonNull contract themselves.
    this.rootView = rootView;
    this.cbFixedSwitch = cbFixedSwitch;
    this.etLength = etLength;
    this.groupAlign = groupAlign;
    this.groupLength = groupLength;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.ivLengthMinus = ivLengthMinus;
    this.ivLengthPlus = ivLengthPlus;
    this.rbAlignCenter = rbAlignCenter;
    this.rbAlignLeft = rbAlignLeft;
    this.rbAlignRight = rbAlignRight;
    this.rgAlign = rgAlign;
    this.tvAlignTitle = tvAlignTitle;
    this.tvFixedDescription = tvFixedDescription;
    this.tvFixedTitle = tvFixedTitle;
    this.tvLengthDescription = tvLengthDescription;
    this.tvLengthTitle = tvLengthTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelLengthPanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no LayoutParams from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelLengthPanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root, with
    // attaching left to the next step. When attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(AppResources.Layout2.label_length_panel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if it throws, the root is still left inside parent.
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout; a null result from ViewBindings.findChildViewById for any id
   * below counts as a missing view.
   */
  @NonNull
  public static LabelLengthPanelFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If both et_length and iv_close are absent, the block is left while id still holds
      // et_length, and only that name reaches the message.
      id = AppResources.Id.cb_fixed_switch;
      // If a view with this id exists but is not a CheckBox, the cast throws ClassCastException
      // instead of reporting a missing view.
      CheckBox cbFixedSwitch = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbFixedSwitch == null) {
        break missingId;
      }

      id = AppResources.Id.et_length;
      EditText etLength = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etLength == null) {
        break missingId;
      }

      id = AppResources.Id.group_align;
      Group groupAlign = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupAlign == null) {
        break missingId;
      }

      id = AppResources.Id.group_length;
      Group groupLength = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupLength == null) {
        break missingId;
      }

      id = AppResources.Id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.Id.iv_confirm;
      ImageView ivConfirm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = AppResources.Id.iv_length_minus;
      ImageView ivLengthMinus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLengthMinus == null) {
        break missingId;
      }

      id = AppResources.Id.iv_length_plus;
      ImageView ivLengthPlus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLengthPlus == null) {
        break missingId;
      }

      id = AppResources.Id.rb_align_center;
      RadioButton rbAlignCenter = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbAlignCenter == null) {
        break missingId;
      }

      id = AppResources.Id.rb_align_left;
      RadioButton rbAlignLeft = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbAlignLeft == null) {
        break missingId;
      }

      id = AppResources.Id.rb_align_right;
      RadioButton rbAlignRight = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbAlignRight == null) {
        break missingId;
      }

      id = AppResources.Id.rg_align;
      RadioGroup rgAlign = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgAlign == null) {
        break missingId;
      }

      id = AppResources.Id.tv_align_title;
      MaterialTextView tvAlignTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlignTitle == null) {
        break missingId;
      }

      id = AppResources.Id.tv_fixed_description;
      MaterialTextView tvFixedDescription = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFixedDescription == null) {
        break missingId;
      }

      id = AppResources.Id.tv_fixed_title;
      MaterialTextView tvFixedTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFixedTitle == null) {
        break missingId;
      }

      id = AppResources.Id.tv_length_description;
      MaterialTextView tvLengthDescription = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLengthDescription == null) {
        break missingId;
      }

      id = AppResources.Id.tv_length_title;
      MaterialTextView tvLengthTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLengthTitle == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups found a view. The cast of rootView throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new LabelLengthPanelFragmentBinding((ConstraintLayout) rootView, cbFixedSwitch,
          etLength, groupAlign, groupLength, ivClose, ivConfirm, ivLengthMinus, ivLengthPlus,
          rbAlignCenter, rbAlignLeft, rbAlignRight, rgAlign, tvAlignTitle, tvFixedDescription,
          tvFixedTitle, tvLengthDescription, tvLengthTitle);
    }
    // Only a break reaches this line, so id holds the id of the view that was not found.
    // getResourceName turns it into the full package:type/entry name, for example one ending in
    // id/et_length.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
