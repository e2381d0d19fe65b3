package com.landarix.help.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.imageview.ShapeableImageView;

import m.N_2;
import m.P_2;

import res.R;

/**
 * One image tile: a RelativeLayout root with a ShapeableImageView and a plain ImageView.
 */
public final class FeedbackImageItemBinding implements ViewBinding {
    @N_2
    public final ImageView image;

    @N_2
    public final RelativeLayout root;

    @N_2
    public final ShapeableImageView shapeImage;

    /**
     * shapeImage comes before image here and in bind. Both are ImageView subtypes, so mixing up
     * the two ids may still cast cleanly.
     */
    public FeedbackImageItemBinding(@N_2 RelativeLayout relativeLayout, @N_2 ShapeableImageView shapeableImageView, @N_2 ImageView imageView) {
        this.root = relativeLayout;
        this.shapeImage = shapeableImageView;
        this.image = imageView;
    }

    @N_2
    public static FeedbackImageItemBinding bind(@N_2 View view) {
        // shapeImage is checked first, so if both views are missing the message names
        // feedback_shape_image.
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

    @N_2
    public static FeedbackImageItemBinding inflate(@N_2 LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @N_2
    public static FeedbackImageItemBinding inflate(@N_2 LayoutInflater layoutInflater, @P_2 ViewGroup viewGroup, boolean z) {
        // The parent only supplies layout params here. Attaching happens only when z is true and
        // needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.feedback_image_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @N_2
    public View C() {
        return this.root;
    }

    @N_2
    public RelativeLayout getRoot() {
        return this.root;
    }
}
