/*
 * Binds the business_card_crop_activity layout: a RelativeLayout root with two text views, a
 * divider view and a crop image view. inflate builds the layout and passes it to bind. bind
 * resolves each child by id in a fixed order and throws NullPointerException for the first one it
 * cannot find, so every field of a binding returned by bind is non-null.
 */
package com.landarix.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.textview.MaterialTextView;
import com.theartofdev.edmodo.cropper.CropImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import template.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BusinessCardCropActivityBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final MaterialTextView firstText;

    @NonNull
    public final MaterialTextView secondText;

    @NonNull
    public final View divider;

    @NonNull
    public final CropImageView cropImage;

    public BusinessCardCropActivityBinding(@NonNull RelativeLayout rootView, @NonNull MaterialTextView firstText, @NonNull MaterialTextView secondText, @NonNull View divider, @NonNull CropImageView cropImage) {
        root = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.divider = divider;
        this.cropImage = cropImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static BusinessCardCropActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusinessCardCropActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and is added to parent only when attachToParent is true;
        // in that case parent must be non-null.
        View root = inflater.inflate(R.layout.business_card_crop_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusinessCardCropActivityBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order first_text, second_text, divider, cropImage. On the first
        // null the block is left with id still set to that view's id. For example, if both text
        // views exist but the divider does not, id is R.id.divider and the message names it.
        missingId: {
            id = R.id.first_text;
            MaterialTextView firstText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.second_text;
            MaterialTextView secondText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.divider;
            // The divider is kept as a plain View, so no cast is needed and any view type with
            // that id is accepted.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.cropImage;
            CropImageView cropImage = (CropImageView) ViewBindings.findChildViewById(rootView, id);
            if (cropImage == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or the cast throws ClassCastException.
            return new BusinessCardCropActivityBinding((RelativeLayout) rootView, firstText,
                    secondText, divider, cropImage);
        }
        // The missing id is turned into its resource name so the exception says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
