/*
 * Wraps the view inflated from the text_tool_item layout, whose root is a single ImageView, so
 * callers reach it through typed fields instead of lookups. Both inflate overloads inflate the
 * layout unattached and pass the result to bind, which casts the root and stores that one view in
 * both fields, so getRoot and getRootImage return the same object.
 */
package com.landarix.textstyle.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class TextToolItemBinding implements ViewBinding {

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView rootImage;

    public TextToolItemBinding(@NonNull ImageView rootImage, @NonNull ImageView image) {
        this.rootImage = rootImage;
        this.image = image;
    }

    @NonNull
    public static TextToolItemBinding bind(@NonNull View view) {
        // A null view reaches the NullPointerException naming rootView, and a root that is not an
        // ImageView fails the cast with ClassCastException.
        if (view != null) {
            // The root view is the image itself.
            ImageView imageView = (ImageView) view;
            return new TextToolItemBinding(imageView, imageView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static TextToolItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootImage;
    }

    @NonNull
    public ImageView getRootImage() {
        return this.rootImage;
    }

    @NonNull
    public static TextToolItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.text_tool_item, viewGroup, false);
        // Setting attachToParent to true requires a non-null viewGroup, because addView is called
        // on it directly.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
