/*
 * Holds typed references to the children of the lw_text_style_fragment layout under a ScrollView
 * root: three check boxes, a guideline, four image views, three radio buttons and their group, a
 * ThemeSeekBar, two MaterialTextViews and two plain views. inflate builds the tree from the layout
 * and passes it to bind, and bind on its own also accepts a tree inflated elsewhere. bind resolves
 * all seventeen children before it builds the object, so a binding never exists with a missing
 * child. Its fields are final references into the same tree the caller owns.
 */
package com.landarix.lw.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.ThemeSeekBar;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.build.R;

public final class LwTextStyleFragmentBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final CheckBox cbBold;

  @NonNull
  public final CheckBox cbItalic;

  @NonNull
  public final CheckBox cbUnderline;

  @NonNull
  public final Guideline glCenterVertical;

  @NonNull
  public final ImageView ivLetterSpacingAdd;

  @NonNull
  public final ImageView ivLetterSpacingSubtract;

  @NonNull
  public final ImageView ivLineSpacingAdd;

  @NonNull
  public final ImageView ivLineSpacingSubtract;

  @NonNull
  public final RadioButton rbCenter;

  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final RadioGroup rgAlign;

  @NonNull
  public final ThemeSeekBar sbTextSize;

  @NonNull
  public final MaterialTextView tvLetterSpacingValue;

  @NonNull
  public final MaterialTextView tvLineSpacingValue;

  @NonNull
  public final View vBgSpacing;

  @NonNull
  public final View vSpacingLine;

  /**
   * Assigns each argument without checking it. Nothing here ties the views to rootView, so only
   * bind guarantees they come from its tree.
   */
  public LwTextStyleFragmentBinding(@NonNull ScrollView rootView, @NonNull CheckBox cbBold,
      @NonNull CheckBox cbItalic, @NonNull CheckBox cbUnderline,
      @NonNull Guideline glCenterVertical, @NonNull ImageView ivLetterSpacingAdd,
      @NonNull ImageView ivLetterSpacingSubtract, @NonNull ImageView ivLineSpacingAdd,
      @NonNull ImageView ivLineSpacingSubtract, @NonNull RadioButton rbCenter,
      @NonNull RadioButton rbLeft, @NonNull RadioButton rbRight, @NonNull RadioGroup rgAlign,
      @NonNull ThemeSeekBar sbTextSize, @NonNull MaterialTextView tvLetterSpacingValue,
      @NonNull MaterialTextView tvLineSpacingValue, @NonNull View vBgSpacing,
      @NonNull View vSpacingLine) {
    this.rootView = rootView;
    this.cbBold = cbBold;
    this.cbItalic = cbItalic;
    this.cbUnderline = cbUnderline;
    this.glCenterVertical = glCenterVertical;
    this.ivLetterSpacingAdd = ivLetterSpacingAdd;
    this.ivLetterSpacingSubtract = ivLetterSpacingSubtract;
    this.ivLineSpacingAdd = ivLineSpacingAdd;
    this.ivLineSpacingSubtract = ivLineSpacingSubtract;
    this.rbCenter = rbCenter;
    this.rbLeft = rbLeft;
    this.rbRight = rbRight;
    this.rgAlign = rgAlign;
    this.sbTextSize = sbTextSize;
    this.tvLetterSpacingValue = tvLetterSpacingValue;
    this.tvLineSpacingValue = tvLineSpacingValue;
    this.vBgSpacing = vBgSpacing;
    this.vSpacingLine = vSpacingLine;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LwTextStyleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent layout params
    // and is not in any hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LwTextStyleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only supplies layout params, and the explicit
    // addView below does the attaching. That step needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.lw_text_style_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LwTextStyleFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. id is
    // assigned before each lookup, so it names the missing view when the break runs.
    missingId: {
      id = R.id.cb_bold;
      CheckBox cbBold = ViewBindings.findChildViewById(rootView, id);
      if (cbBold == null) {
        break missingId;
      }

      id = R.id.cb_italic;
      CheckBox cbItalic = ViewBindings.findChildViewById(rootView, id);
      if (cbItalic == null) {
        break missingId;
      }

      id = R.id.cb_underline;
      CheckBox cbUnderline = ViewBindings.findChildViewById(rootView, id);
      if (cbUnderline == null) {
        break missingId;
      }

      id = R.id.gl_center_vertical;
      // The Guideline is found like any other view. The lookup's result is cast to the declared
      // type at this assignment, so a view of another class under this id throws
      // ClassCastException instead of yielding null.
      Guideline glCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (glCenterVertical == null) {
        break missingId;
      }

      id = R.id.iv_letter_spacing_add;
      ImageView ivLetterSpacingAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivLetterSpacingAdd == null) {
        break missingId;
      }

      id = R.id.iv_letter_spacing_subtract;
      ImageView ivLetterSpacingSubtract = ViewBindings.findChildViewById(rootView, id);
      if (ivLetterSpacingSubtract == null) {
        break missingId;
      }

      id = R.id.iv_line_spacing_add;
      ImageView ivLineSpacingAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivLineSpacingAdd == null) {
        break missingId;
      }

      id = R.id.iv_line_spacing_subtract;
      ImageView ivLineSpacingSubtract = ViewBindings.findChildViewById(rootView, id);
      if (ivLineSpacingSubtract == null) {
        break missingId;
      }

      id = R.id.rb_center;
      RadioButton rbCenter = ViewBindings.findChildViewById(rootView, id);
      if (rbCenter == null) {
        break missingId;
      }

      id = R.id.rb_left;
      RadioButton rbLeft = ViewBindings.findChildViewById(rootView, id);
      if (rbLeft == null) {
        break missingId;
      }

      // The field rbRight is filled from the id rb_reight, so the layout must keep that exact id.
      // If it is absent, the error message names rb_reight.
      id = R.id.rb_reight;
      RadioButton rbRight = ViewBindings.findChildViewById(rootView, id);
      if (rbRight == null) {
        break missingId;
      }

      id = R.id.rg_align;
      RadioGroup rgAlign = ViewBindings.findChildViewById(rootView, id);
      if (rgAlign == null) {
        break missingId;
      }

      id = R.id.sb_text_size;
      ThemeSeekBar sbTextSize = ViewBindings.findChildViewById(rootView, id);
      if (sbTextSize == null) {
        break missingId;
      }

      id = R.id.tv_letter_spacing_value;
      MaterialTextView tvLetterSpacingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLetterSpacingValue == null) {
        break missingId;
      }

      id = R.id.tv_line_spacing_value;
      MaterialTextView tvLineSpacingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLineSpacingValue == null) {
        break missingId;
      }

      id = R.id.v_bg_spacing;
      View vBgSpacing = ViewBindings.findChildViewById(rootView, id);
      if (vBgSpacing == null) {
        break missingId;
      }

      id = R.id.v_spacing_line;
      View vSpacingLine = ViewBindings.findChildViewById(rootView, id);
      if (vSpacingLine == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The root itself must be a ScrollView, or
      // the cast throws ClassCastException.
      return new LwTextStyleFragmentBinding((ScrollView) rootView, cbBold, cbItalic, cbUnderline,
          glCenterVertical, ivLetterSpacingAdd, ivLetterSpacingSubtract, ivLineSpacingAdd,
          ivLineSpacingSubtract, rbCenter, rbLeft, rbRight, rgAlign, sbTextSize,
          tvLetterSpacingValue, tvLineSpacingValue, vBgSpacing, vSpacingLine);
    }
    // Only the first missing id is reported. For example, if cb_bold and sb_text_size are both
    // absent, the message names cb_bold, because the block exits on the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
