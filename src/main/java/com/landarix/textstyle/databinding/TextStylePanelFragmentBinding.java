/*
 * View binding for the text-style panel layout, rooted at a RelativeLayout. inflate builds the
 * layout and hands it to bind. bind collects two check boxes, an image view, a list and a seek bar
 * by ID into non-null final fields. It stops at the first ID not found and throws a
 * NullPointerException naming it.
 */
package com.landarix.textstyle.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import textstyle.R;

import com.landarix.basicres.view.widget.ThemeSeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TextStylePanelFragmentBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final CheckBox firstCheckBox;

    @NonNull
    public final CheckBox secondCheckBox;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Project widget type, found and cast by ViewBindings.findChildViewById in the same way as the
     * platform views.
     */
    @NonNull
    public final ThemeSeekBar seekBar;

    public TextStylePanelFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox firstCheckBox, @NonNull CheckBox secondCheckBox,
            @NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
            @NonNull ThemeSeekBar seekBar) {
        this.rootView = rootView;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.seekBar = seekBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextStylePanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextStylePanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. When attachToParent is true the root is
        // added to it afterwards, so parent must not be null in that case.
        View root = inflater.inflate(R.layout.textStylePanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextStylePanelFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it at the ID that failed. For example,
        // if panelFirstCheckBox is present and panelSecondCheckBox is absent, the exception names
        // panelSecondCheckBox.
        missingId: {
            id = R.id.panelFirstCheckBox;
            CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (firstCheckBox == null) {
                break missingId;
            }

            id = R.id.panelSecondCheckBox;
            CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (secondCheckBox == null) {
                break missingId;
            }

            id = R.id.panelImageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.panelRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.seekBar;
            ThemeSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            // rootView is cast to RelativeLayout; a layout with another root type throws
            // ClassCastException here.
            return new TextStylePanelFragmentBinding((RelativeLayout) rootView, firstCheckBox,
                    secondCheckBox, imageView, recyclerView, seekBar);
        }
        // Reached only through a break out of the labeled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
