package com.landarix.note.databinding;

import app.note.config.ResourceIds;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A view binding class for the layout `note_text_style_fragment`.
 */
public final class NoteTextStyleFragmentBinding implements ViewBinding {
	/**
	 * The `ScrollView` instance represented by this view binding.
	 */
	@NonNull
	public final ScrollView rootView;

	/**
	 * The bound `CheckBox` instance from this view binding.
	 */
	@NonNull
	public final CheckBox boldCheck;

	/**
	 * The bound `CheckBox` instance from this view binding.
	 */
	@NonNull
	public final CheckBox italicCheck;

	/**
	 * The bound `CheckBox` instance from this view binding.
	 */
	@NonNull
	public final CheckBox underlineCheck;

	/**
	 * The bound `Guideline` instance from this view binding.
	 */
	@NonNull
	public final Guideline centerGuideline;

	/**
	 * The bound `ImageView` instance from this view binding.
	 */
	@NonNull
	public final ImageView letterSpacingAddIcon;

	/**
	 * The bound `ImageView` instance from this view binding.
	 */
	@NonNull
	public final ImageView letterSpacingSubtractIcon;

	/**
	 * The bound `ImageView` instance from this view binding.
	 */
	@NonNull
	public final ImageView lineSpacingAddIcon;

	/**
	 * The bound `ImageView` instance from this view binding.
	 */
	@NonNull
	public final ImageView lineSpacingSubtractIcon;

	/**
	 * The bound `RadioButton` instance from this view binding.
	 */
	@NonNull
	public final RadioButton centerRadio;

	/**
	 * The bound `RadioButton` instance from this view binding.
	 */
	@NonNull
	public final RadioButton leftRadio;

	/**
	 * The bound `RadioButton` instance from this view binding.
	 */
	@NonNull
	public final RadioButton rightRadio;

	/**
	 * The bound `RadioGroup` instance from this view binding.
	 */
	@NonNull
	public final RadioGroup alignGroup;

	/**
	 * The bound `ThemeSeekBar` instance from this view binding.
	 */
	@NonNull
	public final ThemeSeekBar textSizeSeekBar;

	/**
	 * The bound `MaterialTextView` instance from this view binding.
	 */
	@NonNull
	public final MaterialTextView letterSpacingValue;

	/**
	 * The bound `MaterialTextView` instance from this view binding.
	 */
	@NonNull
	public final MaterialTextView lineSpacingValue;

	/**
	 * The bound `View` instance from this view binding.
	 */
	@NonNull
	public final View backgroundSpacingView;

	/**
	 * The bound `View` instance from this view binding.
	 */
	@NonNull
	public final View spacingLine;

	/**
	 * Takes seventeen views and stores them as given, with no checks; bind is the path that
	 * confirms each one exists first.
	 */
	public NoteTextStyleFragmentBinding(
			@NonNull ScrollView rootView,
			@NonNull CheckBox cbBold,
			@NonNull CheckBox cbItalic,
			@NonNull CheckBox cbUnderline,
			@NonNull Guideline glCenterVertical,
			@NonNull ImageView ivLetterSpacingAdd,
			@NonNull ImageView ivLetterSpacingSubtract,
			@NonNull ImageView ivLineSpacingAdd,
			@NonNull ImageView ivLineSpacingSubtract,
			@NonNull RadioButton rbCenter,
			@NonNull RadioButton rbLeft,
			@NonNull RadioButton rbReight,
			@NonNull RadioGroup rgAlign,
			@NonNull ThemeSeekBar sbTextSize,
			@NonNull MaterialTextView tvLetterSpacingValue,
			@NonNull MaterialTextView tvLineSpacingValue,
			@NonNull View vBgSpacing,
			@NonNull View vSpacingLine) {
		this.rootView = rootView;
		this.boldCheck = cbBold;
		this.italicCheck = cbItalic;
		this.underlineCheck = cbUnderline;
		this.centerGuideline = glCenterVertical;
		this.letterSpacingAddIcon = ivLetterSpacingAdd;
		this.letterSpacingSubtractIcon = ivLetterSpacingSubtract;
		this.lineSpacingAddIcon = ivLineSpacingAdd;
		this.lineSpacingSubtractIcon = ivLineSpacingSubtract;
		this.centerRadio = rbCenter;
		this.leftRadio = rbLeft;
		this.rightRadio = rbReight;
		this.alignGroup = rgAlign;
		this.textSizeSeekBar = sbTextSize;
		this.letterSpacingValue = tvLetterSpacingValue;
		this.lineSpacingValue = tvLineSpacingValue;
		this.backgroundSpacingView = vBgSpacing;
		this.spacingLine = vSpacingLine;
	}

	@NonNull
	public ScrollView getRootView() {
		return rootView;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static NoteTextStyleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static NoteTextStyleFragmentBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// The root is inflated unattached so the parent can still supply layout params, then added
		// only on request. If attachToParent is true, parent must not be null, or addView throws a
		// NullPointerException.
		View root = inflater.inflate(ResourceIds.Layout2.note_text_style_fragment, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static NoteTextStyleFragmentBinding bind(@NonNull View rootView) {
		// Any missing view breaks out of the block so its ID can be reported.
		int id;
		// The seventeen lookups run in field order and the first null ends the block. With several
		// views absent, only the earliest ID in this order is reported.
		missingId: {
			id = ResourceIds.Id.cb_bold;
			CheckBox cbBold = ViewBindings.findChildViewById(rootView, id);
			if (cbBold == null) {
				break missingId;
			}

			id = ResourceIds.Id.cb_italic;
			CheckBox cbItalic = ViewBindings.findChildViewById(rootView, id);
			if (cbItalic == null) {
				break missingId;
			}

			id = ResourceIds.Id.cb_underline;
			CheckBox cbUnderline = ViewBindings.findChildViewById(rootView, id);
			if (cbUnderline == null) {
				break missingId;
			}

			// The guideline is required like any visible view, so removing it from the layout
			// makes every bind fail.
			id = ResourceIds.Id.gl_center_vertical;
			Guideline glCenterVertical = ViewBindings.findChildViewById(rootView, id);
			if (glCenterVertical == null) {
				break missingId;
			}

			id = ResourceIds.Id.iv_letter_spacing_add;
			ImageView ivLetterSpacingAdd = ViewBindings.findChildViewById(rootView, id);
			if (ivLetterSpacingAdd == null) {
				break missingId;
			}

			id = ResourceIds.Id.iv_letter_spacing_subtract;
			ImageView ivLetterSpacingSubtract = ViewBindings.findChildViewById(rootView, id);
			if (ivLetterSpacingSubtract == null) {
				break missingId;
			}

			id = ResourceIds.Id.iv_line_spacing_add;
			ImageView ivLineSpacingAdd = ViewBindings.findChildViewById(rootView, id);
			if (ivLineSpacingAdd == null) {
				break missingId;
			}

			id = ResourceIds.Id.iv_line_spacing_subtract;
			ImageView ivLineSpacingSubtract = ViewBindings.findChildViewById(rootView, id);
			if (ivLineSpacingSubtract == null) {
				break missingId;
			}

			id = ResourceIds.Id.rb_center;
			RadioButton rbCenter = ViewBindings.findChildViewById(rootView, id);
			if (rbCenter == null) {
				break missingId;
			}

			id = ResourceIds.Id.rb_left;
			RadioButton rbLeft = ViewBindings.findChildViewById(rootView, id);
			if (rbLeft == null) {
				break missingId;
			}

			// The field rightRadio is filled from the ID rb_reight. The names differ, so renaming
			// the ID in the layout means changing this lookup too.
			id = ResourceIds.Id.rb_reight;
			RadioButton rbReight = ViewBindings.findChildViewById(rootView, id);
			if (rbReight == null) {
				break missingId;
			}

			id = ResourceIds.Id.rg_align;
			RadioGroup rgAlign = ViewBindings.findChildViewById(rootView, id);
			if (rgAlign == null) {
				break missingId;
			}

			id = ResourceIds.Id.sb_text_size;
			ThemeSeekBar sbTextSize = ViewBindings.findChildViewById(rootView, id);
			if (sbTextSize == null) {
				break missingId;
			}

			id = ResourceIds.Id.tv_letter_spacing_value;
			MaterialTextView tvLetterSpacingValue = ViewBindings.findChildViewById(rootView, id);
			if (tvLetterSpacingValue == null) {
				break missingId;
			}

			id = ResourceIds.Id.tv_line_spacing_value;
			MaterialTextView tvLineSpacingValue = ViewBindings.findChildViewById(rootView, id);
			if (tvLineSpacingValue == null) {
				break missingId;
			}

			id = ResourceIds.Id.v_bg_spacing;
			View vBgSpacing = ViewBindings.findChildViewById(rootView, id);
			if (vBgSpacing == null) {
				break missingId;
			}

			id = ResourceIds.Id.v_spacing_line;
			View vSpacingLine = ViewBindings.findChildViewById(rootView, id);
			if (vSpacingLine == null) {
				break missingId;
			}

			// This cast throws a ClassCastException if the layout's root is not a ScrollView; the
			// lookups above do not check the root's type.
			return new NoteTextStyleFragmentBinding((ScrollView) rootView, cbBold, cbItalic, cbUnderline, glCenterVertical, ivLetterSpacingAdd, ivLetterSpacingSubtract, ivLineSpacingAdd, ivLineSpacingSubtract, rbCenter, rbLeft, rbReight, rgAlign, sbTextSize, tvLetterSpacingValue, tvLineSpacingValue, vBgSpacing, vSpacingLine);
		}
		// id still holds the ID whose lookup came back null.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
