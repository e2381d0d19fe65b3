/*
 * Binds the business_card_item layout, whose root is itself the single ImageView. bind therefore
 * does no child lookup, and rootImage and image are the same view.
 */
package com.landarix.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import template.R;

import androidx.viewbinding.ViewBinding;

public final class BusinessCardItemBinding implements ViewBinding {
    @NonNull
    public final ImageView rootImage;

    @NonNull
    public final ImageView image;

    public BusinessCardItemBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
        this.rootImage = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootImage;
    }

    @NonNull
    public static BusinessCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusinessCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and is added to parent only when attachToParent is true;
        // in that case parent must be non-null.
        View root = inflater.inflate(R.layout.business_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusinessCardItemBinding bind(@NonNull View rootView) {
        // The root is checked explicitly because there is no child lookup that could report it.
        // The exception message is just "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is cast and used for both fields, so a layout whose root is not an
        // ImageView fails with ClassCastException.
        ImageView image = (ImageView) rootView;

        return new BusinessCardItemBinding((ImageView) rootView, image);
    }
}
