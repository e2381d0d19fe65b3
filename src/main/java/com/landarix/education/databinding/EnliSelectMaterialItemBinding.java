/*
 * Binds the enli_select_material_item layout: a ConstraintLayout root with an image, a check image
 * and a mask view. bind looks them up in the order image, check_image, mask_view and throws at the
 * first one missing, naming its resource. inflate always routes through bind, so both entry points
 * fail the same way.
 */
package com.landarix.education.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landarix.education.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EnliSelectMaterialItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView checkImage;

    @NonNull
    public final View maskView;

    public EnliSelectMaterialItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView image, @NonNull ImageView checkImage, @NonNull View maskView) {
        this.rootLayout = rootView;
        this.image = image;
        this.checkImage = checkImage;
        this.maskView = maskView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static EnliSelectMaterialItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnliSelectMaterialItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout parameters; bind needs the inflated root, so attaching is
        // left to addView.
        View root = inflater.inflate(R.layout.enli_select_material_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnliSelectMaterialItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.image;
            // The image is checked first, so if all three children are absent the message names
            // image.
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.check_image;
            // check_image must also be an ImageView; a different type fails the cast instead of
            // taking the missing-id path.
            ImageView checkImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (checkImage == null) {
                break missingId;
            }

            id = R.id.mask_view;
            // maskView is held as a plain View, so any view type is accepted at mask_view.
            View maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; all three children are non-null by this point.
            return new EnliSelectMaterialItemBinding((ConstraintLayout) rootView, image, checkImage,
                    maskView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
