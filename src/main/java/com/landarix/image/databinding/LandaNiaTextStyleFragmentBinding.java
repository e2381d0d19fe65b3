/*
 * Holds typed, final references to every view of the text style panel: bold, italic and underline
 * checkboxes, add and subtract icons for letter and line spacing with their value labels, an
 * alignment radio group with its three buttons, a text size seek bar, a guideline and two plain
 * views. A caller normally goes through inflate, which builds the view tree and passes its root to
 * bind. bind resolves each child by id in a fixed order and either returns a fully populated
 * binding or throws naming the first id it could not find. Nothing here sets listeners, text or
 * state.
 */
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every field is
 * assigned once in the constructor and never reassigned.
 */
public final class LandaNiaTextStyleFragmentBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the given root to that type, so the layout's top
   * element must be one.
   */
  @NonNull
  public final ScrollView root;

  @NonNull
  public final CheckBox bold;

  @NonNull
  public final CheckBox italic;

  @NonNull
  public final CheckBox underline;

  @NonNull
  public final Guideline centerVertical;

  @NonNull
  public final ImageView letterSpacingAdd;

  @NonNull
  public final ImageView letterSpacingSubtract;

  @NonNull
  public final ImageView lineSpacingAdd;

  @NonNull
  public final ImageView lineSpacingSubtract;

  @NonNull
  public final RadioButton alignCenter;

  @NonNull
  public final RadioButton alignLeft;

  @NonNull
  public final RadioButton alignRight;

  @NonNull
  public final RadioGroup alignGroup;

  @NonNull
  public final ThemeSeekBar textSizeSeekBar;

  @NonNull
  public final MaterialTextView letterSpacingValue;

  @NonNull
  public final MaterialTextView lineSpacingValue;

  @NonNull
  public final View bgSpacing;

  @NonNull
  public final View spacingLine;

  /**
   * Stores each argument as given with no checks; only bind ensures none is null. Neighbouring
   * parameters often share a type, such as the four spacing ImageViews, so a swapped argument
   * would compile and silently bind the wrong view.
   */
  public LandaNiaTextStyleFragmentBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox cbBold, @NonNull CheckBox cbItalic, @NonNull CheckBox cbUnderline,
      @NonNull Guideline glCenterVertical, @NonNull ImageView ivLetterSpacingAdd,
      @NonNull ImageView ivLetterSpacingSubtract, @NonNull ImageView ivLineSpacingAdd,
      @NonNull ImageView ivLineSpacingSubtract, @NonNull RadioButton rbCenter,
      @NonNull RadioButton rbLeft, @NonNull RadioButton rbReight, @NonNull RadioGroup rgAlign,
      @NonNull ThemeSeekBar sbTextSize, @NonNull MaterialTextView tvLetterSpacingValue,
      @NonNull MaterialTextView tvLineSpacingValue, @NonNull View vBgSpacing,
      @NonNull View vSpacingLine) {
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

  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  /**
   * With a null parent the inflater has no container to build layout params for, so the root's
   * layout_ attributes are dropped and the caller must add the view to a hierarchy itself.
   */
  @NonNull
  public static LandaNiaTextStyleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandaNiaTextStyleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout params that fit
    // parent from the root's attributes without attaching it; attaching is done by hand below, and
    // only when requested.
    View root = inflater.inflate(AppResources.Layout2.tattoo_note_text_style_fragment, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    // The view is attached before bind runs, so a failed lookup still leaves it inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandaNiaTextStyleFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the message below needs.
    int id;
    // Each null lookup breaks out of this block, skipping the return and reaching the throw.
    // Lookups run top to bottom, so with both cb_italic and rb_left absent only cb_italic is
    // reported, and rb_left shows up only once cb_italic is present.
    missingId: {
      id = AppResources.Id.cb_bold;
      // findChildViewById returns null when no child of rootView carries the id; its generic
      // result is cast to the declared type, so a view of another class under that id throws
      // ClassCastException here instead.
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

      // Reached only when all seventeen lookups found a view; the cast throws ClassCastException
      // if the layout root is not a ScrollView.
      return new LandaNiaTextStyleFragmentBinding((ScrollView) rootView, bold, italic, underline,
          centerVertical, letterSpacingAdd, letterSpacingSubtract, lineSpacingAdd,
          lineSpacingSubtract, alignCenter, alignLeft, alignRight, alignGroup, textSizeSeekBar,
          letterSpacingValue, lineSpacingValue, bgSpacing, spacingLine);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view readably rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
