/*
 * View binding for the text-style settings layout, rooted at a NestedScrollView. inflate builds
 * the layout and hands it to bind. bind finds seventeen child views by ID in a fixed order: three
 * check boxes, a guideline, four image views, three radio buttons, a radio group, a seek bar, two
 * text views and two plain views. It stores them as non-null final fields. The first lookup that
 * returns null ends the search, and bind throws a NullPointerException naming that ID.
 */
package com.landarix.textstyle.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.ThemeSeekBar;

import textstyle.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TextStyleSettingFragmentBinding implements ViewBinding {
    /**
     * The scrolling root of the layout, returned by getRoot and passed to bind after inflation.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final CheckBox firstCheckBox;

    @NonNull
    public final CheckBox secondCheckBox;

    @NonNull
    public final CheckBox thirdCheckBox;

    /**
     * A constraint guideline is a layout helper with no content of its own; it is still required,
     * so a layout without it fails in bind.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatImageView firstImageView;

    @NonNull
    public final AppCompatImageView secondImageView;

    @NonNull
    public final AppCompatImageView thirdImageView;

    @NonNull
    public final AppCompatImageView fourthImageView;

    @NonNull
    public final RadioButton firstRadioButton;

    @NonNull
    public final RadioButton secondRadioButton;

    @NonNull
    public final RadioButton thirdRadioButton;

    /**
     * Looked up by its own ID, separately from the three radio buttons. A layout missing any one
     * of the four fails, even if the others are present.
     */
    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final ThemeSeekBar seekBar;

    @NonNull
    public final MaterialTextView firstTextView;

    @NonNull
    public final MaterialTextView secondTextView;

    /**
     * Typed as a plain View, so callers get no widget-specific methods without a cast.
     */
    @NonNull
    public final View firstView;

    @NonNull
    public final View secondView;

    /**
     * Receives the views in the order bind finds them; each argument is expected to be non-null.
     */
    public TextStyleSettingFragmentBinding(@NonNull NestedScrollView rootView,
            @NonNull CheckBox firstCheckBox, @NonNull CheckBox secondCheckBox,
            @NonNull CheckBox thirdCheckBox, @NonNull Guideline guideline,
            @NonNull AppCompatImageView firstImageView, @NonNull AppCompatImageView secondImageView,
            @NonNull AppCompatImageView thirdImageView, @NonNull AppCompatImageView fourthImageView,
            @NonNull RadioButton firstRadioButton, @NonNull RadioButton secondRadioButton,
            @NonNull RadioButton thirdRadioButton, @NonNull RadioGroup radioGroup,
            @NonNull ThemeSeekBar seekBar, @NonNull MaterialTextView firstTextView,
            @NonNull MaterialTextView secondTextView, @NonNull View firstView,
            @NonNull View secondView) {
        this.rootView = rootView;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.guideline = guideline;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.fourthImageView = fourthImageView;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.thirdRadioButton = thirdRadioButton;
        this.radioGroup = radioGroup;
        this.seekBar = seekBar;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextStyleSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextStyleSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the root by hand, so both cases reach bind with the
        // same root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.textStyleSetting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextStyleSettingFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so after a break it holds the ID that was not found.
        // For example, if the three check boxes are present and the guideline is missing, the
        // error names guideline.
        missingId: {
            id = R.id.firstCheckBox;
            // findChildViewById searches beneath each direct child of the root, so views nested
            // deeper are found, but an ID placed on the root itself is not matched.
            CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (firstCheckBox == null) {
                break missingId;
            }

            id = R.id.secondCheckBox;
            CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (secondCheckBox == null) {
                break missingId;
            }

            id = R.id.thirdCheckBox;
            CheckBox thirdCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (thirdCheckBox == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.firstImageView;
            AppCompatImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
            if (firstImageView == null) {
                break missingId;
            }

            id = R.id.secondImageView;
            AppCompatImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
            if (secondImageView == null) {
                break missingId;
            }

            id = R.id.thirdImageView;
            AppCompatImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
            if (thirdImageView == null) {
                break missingId;
            }

            id = R.id.fourthImageView;
            AppCompatImageView fourthImageView = ViewBindings.findChildViewById(rootView, id);
            if (fourthImageView == null) {
                break missingId;
            }

            id = R.id.firstRadioButton;
            RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (firstRadioButton == null) {
                break missingId;
            }

            id = R.id.secondRadioButton;
            RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (secondRadioButton == null) {
                break missingId;
            }

            id = R.id.thirdRadioButton;
            RadioButton thirdRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdRadioButton == null) {
                break missingId;
            }

            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            // R.id.seekBar is also used by the panel binding; each binding searches only beneath
            // its own root, so the two layouts do not interfere.
            id = R.id.seekBar;
            ThemeSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.firstTextView;
            MaterialTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.secondTextView;
            MaterialTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = R.id.firstView;
            // The two plain views are looked up last, so a layout missing only these still runs
            // every earlier lookup before failing.
            View firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }

            id = R.id.secondView;
            View secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a NestedScrollView; any other root type
            // throws ClassCastException here.
            return new TextStyleSettingFragmentBinding((NestedScrollView) rootView, firstCheckBox,
                    secondCheckBox, thirdCheckBox, guideline, firstImageView, secondImageView,
                    thirdImageView, fourthImageView, firstRadioButton, secondRadioButton,
                    thirdRadioButton, radioGroup, seekBar, firstTextView, secondTextView, firstView,
                    secondView);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its resource
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
