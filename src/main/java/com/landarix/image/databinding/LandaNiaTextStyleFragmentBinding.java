package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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

import app.config4.AppResources;
import m.N_2;
import m.P_2;

/**
 * Holds the views of the text style panel. The constructor sets each field once, and bind only
 * ever passes non-null views.
 */
public final class LandaNiaTextStyleFragmentBinding implements ViewBinding {
  @N_2
  public final ScrollView root;

  @N_2
  public final CheckBox bold;

  @N_2
  public final CheckBox italic;

  @N_2
  public final CheckBox underline;

  @N_2
  public final Guideline centerVertical;

  @N_2
  public final ImageView letterSpacingAdd;

  @N_2
  public final ImageView letterSpacingSubtract;

  @N_2
  public final ImageView lineSpacingAdd;

  @N_2
  public final ImageView lineSpacingSubtract;

  @N_2
  public final RadioButton alignCenter;

  @N_2
  public final RadioButton alignLeft;

  @N_2
  public final RadioButton alignRight;

  @N_2
  public final RadioGroup alignGroup;

  @N_2
  public final ThemeSeekBar textSizeSeekBar;

  @N_2
  public final MaterialTextView letterSpacingValue;

  @N_2
  public final MaterialTextView lineSpacingValue;

  @N_2
  public final View bgSpacing;

  @N_2
  public final View spacingLine;

  public LandaNiaTextStyleFragmentBinding(@N_2 ScrollView rootView,
      @N_2 CheckBox cbBold, @N_2 CheckBox cbItalic, @N_2 CheckBox cbUnderline,
      @N_2 Guideline glCenterVertical, @N_2 ImageView ivLetterSpacingAdd,
      @N_2 ImageView ivLetterSpacingSubtract, @N_2 ImageView ivLineSpacingAdd,
      @N_2 ImageView ivLineSpacingSubtract, @N_2 RadioButton rbCenter,
      @N_2 RadioButton rbLeft, @N_2 RadioButton rbReight, @N_2 RadioGroup rgAlign,
      @N_2 ThemeSeekBar sbTextSize, @N_2 MaterialTextView tvLetterSpacingValue,
      @N_2 MaterialTextView tvLineSpacingValue, @N_2 View vBgSpacing,
      @N_2 View vSpacingLine) {
    this.root = rootView;
    this.bold = cbBold;
    this.italic = cbItalic;
    this.underline = cbUnderline;
    this.centerVertical = glCenterVertical;
    this.letterSpacingAdd = ivLetterSpacingAdd;
    this.letterSpacingSubtract = ivLetterSpacingSubtract;
    this.lineSpacingAdd = ivLineSpacingAdd;
    this.lineSpacingSubtract = ivLineSpacingSubtract;
    this.alignCenter = rbCenter;
    this.alignLeft = rbLeft;
    this.alignRight = rbReight;
    this.alignGroup = rgAlign;
    this.textSizeSeekBar = sbTextSize;
    this.letterSpacingValue = tvLetterSpacingValue;
    this.lineSpacingValue = tvLineSpacingValue;
    this.bgSpacing = vBgSpacing;
    this.spacingLine = vSpacingLine;
  }

  /**
   * Returns the same object as getRoot, typed as a plain View.
   */
  @N_2
  public View C() {
    return root;
  }

  @N_2
  public ScrollView getRoot() {
    return root;
  }

  @N_2
  public static LandaNiaTextStyleFragmentBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws.
   */
  @N_2
  public static LandaNiaTextStyleFragmentBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets the inflater build the root's layout params from
    // parent. Attaching is done below, so bind always gets the inflated root and not parent.
    View root = inflater.inflate(AppResources.Layout2.tattoo_note_text_style_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id, in the order below, whose lookup returns
   * null. rootView must be a ScrollView.
   */
  @N_2
  public static LandaNiaTextStyleFragmentBinding bind(@N_2 View rootView) {
    // id keeps the last id tried, so after a break it is the one reported.
    int id;
    missingId: {
      id = AppResources.Id.cb_bold;
      CheckBox bold = ViewBindings.findChildViewById(rootView, id);
      if (bold == null) {
        break missingId;
      }

      id = AppResources.Id.cb_italic;
      CheckBox italic = ViewBindings.findChildViewById(rootView, id);
      if (italic == null) {
        break missingId;
      }

      id = AppResources.Id.cb_underline;
      CheckBox underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      id = AppResources.Id.gl_center_vertical;
      Guideline centerVertical = ViewBindings.findChildViewById(rootView, id);
      if (centerVertical == null) {
        break missingId;
      }

      id = AppResources.Id.iv_letter_spacing_add;
      ImageView letterSpacingAdd = ViewBindings.findChildViewById(rootView, id);
      if (letterSpacingAdd == null) {
        break missingId;
      }

      id = AppResources.Id.iv_letter_spacing_subtract;
      ImageView letterSpacingSubtract = ViewBindings.findChildViewById(rootView, id);
      if (letterSpacingSubtract == null) {
        break missingId;
      }

      id = AppResources.Id.iv_line_spacing_add;
      ImageView lineSpacingAdd = ViewBindings.findChildViewById(rootView, id);
      if (lineSpacingAdd == null) {
        break missingId;
      }

      id = AppResources.Id.iv_line_spacing_subtract;
      ImageView lineSpacingSubtract = ViewBindings.findChildViewById(rootView, id);
      if (lineSpacingSubtract == null) {
        break missingId;
      }

      id = AppResources.Id.rb_center;
      RadioButton alignCenter = ViewBindings.findChildViewById(rootView, id);
      if (alignCenter == null) {
        break missingId;
      }

      id = AppResources.Id.rb_left;
      RadioButton alignLeft = ViewBindings.findChildViewById(rootView, id);
      if (alignLeft == null) {
        break missingId;
      }

      id = AppResources.Id.rb_reight;
      RadioButton alignRight = ViewBindings.findChildViewById(rootView, id);
      if (alignRight == null) {
        break missingId;
      }

      id = AppResources.Id.rg_align;
      RadioGroup alignGroup = ViewBindings.findChildViewById(rootView, id);
      if (alignGroup == null) {
        break missingId;
      }

      id = AppResources.Id.sb_text_size;
      ThemeSeekBar textSizeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSeekBar == null) {
        break missingId;
      }

      id = AppResources.Id.tv_letter_spacing_value;
      MaterialTextView letterSpacingValue = ViewBindings.findChildViewById(rootView, id);
      if (letterSpacingValue == null) {
        break missingId;
      }

      id = AppResources.Id.tv_line_spacing_value;
      MaterialTextView lineSpacingValue = ViewBindings.findChildViewById(rootView, id);
      if (lineSpacingValue == null) {
        break missingId;
      }

      id = AppResources.Id.v_bg_spacing;
      View bgSpacing = ViewBindings.findChildViewById(rootView, id);
      if (bgSpacing == null) {
        break missingId;
      }

      id = AppResources.Id.v_spacing_line;
      View spacingLine = ViewBindings.findChildViewById(rootView, id);
      if (spacingLine == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds. A root of another type fails here with
      // ClassCastException, not the message below.
      return new LandaNiaTextStyleFragmentBinding((ScrollView) rootView, bold, italic, underline,
          centerVertical, letterSpacingAdd, letterSpacingSubtract, lineSpacingAdd,
          lineSpacingSubtract, alignCenter, alignLeft, alignRight, alignGroup, textSizeSeekBar,
          letterSpacingValue, lineSpacingValue, bgSpacing, spacingLine);
    }
    // Reached only by a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
