/*
 * Binds the feedback_image_item layout, a RelativeLayout root holding a ShapeableImageView and a
 * plain ImageView. bind looks up the shaped image first and the plain image second, and throws on
 * the first one absent. Both inflate overloads end in bind.
 */
package com.landarix.help.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class FeedbackImageItemBinding implements ViewBinding {
    @NonNull
    public final ImageView image;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ShapeableImageView shapeImage;

    /**
     * The shaped image comes before the plain one. Since a ShapeableImageView also fits the
     * ImageView parameter, passing the two in the wrong order still compiles, so keep the order
     * used in bind.
     */
    public FeedbackImageItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull ShapeableImageView shapeableImageView, @NonNull ImageView imageView) {
        this.root = relativeLayout;
        this.shapeImage = shapeableImageView;
        this.image = imageView;
    }

    @NonNull
    public static FeedbackImageItemBinding bind(@NonNull View view) {
        // If feedback_shape_image resolves but feedback_image does not, i already holds
        // feedback_image, so the message reports that view.
        int i = R.id.feedback_shape_image;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
        if (shapeableImageView != null) {
            i = R.id.feedback_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                return new FeedbackImageItemBinding((RelativeLayout) view, shapeableImageView, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FeedbackImageItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FeedbackImageItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent supplies layout parameters only; attaching happens below and needs a non-null
        // viewGroup when z is true.
        View inflate = layoutInflater.inflate(R.layout.feedback_image_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
