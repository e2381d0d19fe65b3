/*
 * Holds typed references to the views of the enhancement screen, rooted in a ConstraintLayout.
 * inflate creates the layout and hands its root to bind. bind looks up ten children in a fixed
 * order and throws with the first missing id; otherwise it passes them to the constructor, which
 * only stores them.
 */
package com.landarix.scan.databinding;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.PrintToolbar;
import com.landarix.scan.view.widget.ErasureImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EnhancementActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ErasureImageView erasureImageView;

  /**
   * A ConstraintLayout Group: a visibility set on it is applied to every view it references, so
   * one call shows or hides them together.
   */
  @NonNull
  public final Group brightnessGroup;

  @NonNull
  public final ImageView brightnessImageView;

  /**
   * The two radio buttons come from rb_adjust and rb_erase; whether they sit inside
   * bottomBarRadioGroup is decided by the layout, and nothing here checks it.
   */
  @NonNull
  public final RadioButton adjustRadioButton;

  @NonNull
  public final RadioButton eraseRadioButton;

  @NonNull
  public final RadioGroup bottomBarRadioGroup;

  @NonNull
  public final SeekBar brightnessSeekBar;

  @NonNull
  public final PrintToolbar toolbar;

  @NonNull
  public final MaterialTextView clearTextView;

  @NonNull
  public final MaterialTextView saveTextView;

  public EnhancementActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErasureImageView eivEnhancement, @NonNull Group groupBrightness,
      @NonNull ImageView ivBrightness, @NonNull RadioButton rbAdjust, @NonNull RadioButton rbErase,
      @NonNull RadioGroup rgBottomBar, @NonNull SeekBar sbBrightness,
      @NonNull PrintToolbar toolbar, @NonNull MaterialTextView tvClear,
      @NonNull MaterialTextView tvSave) {
    this.rootView = rootView;
    this.erasureImageView = eivEnhancement;
    this.brightnessGroup = groupBrightness;
    this.brightnessImageView = ivBrightness;
    this.adjustRadioButton = rbAdjust;
    this.eraseRadioButton = rbErase;
    this.bottomBarRadioGroup = rgBottomBar;
    this.brightnessSeekBar = sbBrightness;
    this.toolbar = toolbar;
    this.clearTextView = tvClear;
    this.saveTextView = tvSave;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnhancementActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnhancementActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root rather than the parent, so
    // bind gets the right view; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.enhancement_activity, parent, false);
    // When true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnhancementActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break out of this labelled block leaves it pointing at
    // the first view not found, and later lookups are skipped.
    missingId: {
      id = R.id.eiv_enhancement;
      ErasureImageView erasureImageView = ViewBindings.findChildViewById(rootView, id);
      if (erasureImageView == null) {
        break missingId;
      }

      id = R.id.group_brightness;
      Group brightnessGroup = ViewBindings.findChildViewById(rootView, id);
      if (brightnessGroup == null) {
        break missingId;
      }

      id = R.id.iv_brightness;
      ImageView brightnessImageView = ViewBindings.findChildViewById(rootView, id);
      if (brightnessImageView == null) {
        break missingId;
      }

      id = R.id.rb_adjust;
      RadioButton adjustRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (adjustRadioButton == null) {
        break missingId;
      }

      id = R.id.rb_erase;
      RadioButton eraseRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (eraseRadioButton == null) {
        break missingId;
      }

      id = R.id.rg_bottom_bar;
      RadioGroup bottomBarRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarRadioGroup == null) {
        break missingId;
      }

      id = R.id.sb_brightness;
      SeekBar brightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      // The toolbar id is also used by the group settings layout; the search is limited to
      // rootView, so only this layout's toolbar is found.
      id = R.id.toolbar;
      PrintToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      MaterialTextView clearTextView = ViewBindings.findChildViewById(rootView, id);
      if (clearTextView == null) {
        break missingId;
      }

      id = R.id.tv_save;
      MaterialTextView saveTextView = ViewBindings.findChildViewById(rootView, id);
      if (saveTextView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new EnhancementActivityBinding((ConstraintLayout) rootView, erasureImageView,
          brightnessGroup, brightnessImageView, adjustRadioButton, eraseRadioButton,
          bottomBarRadioGroup, brightnessSeekBar, toolbar, clearTextView, saveTextView);
    }
    // Example: if tv_clear is missing, the eight lookups before it succeed, id is R.id.tv_clear at
    // the break, and tv_save is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
