/*
 * Binds an image item whose ConstraintLayout root contains a ShapeImageView, a ShapeFrameLayout
 * and a title. inflate builds the item unattached, adds it to the parent only when asked, then
 * bind checks the three children in turn. getRoot is declared to return ConstraintLayout, so
 * callers get the typed root from either getter.
 */
package com.talmevia.bizuikit.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeImageView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * 图片 Item View 的数据绑定类。
 */
public final class ViewItemImageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeImageView image;

    @NonNull
    public final ShapeFrameLayout frame;

    @NonNull
    public final AppCompatTextView title;

    public ViewItemImageBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ShapeImageView shapeImageView, @NonNull ShapeFrameLayout shapeFrameLayout, @NonNull AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.image = shapeImageView;
        this.frame = shapeFrameLayout;
        this.title = appCompatTextView;
    }

    @NonNull
    public static ViewItemImageBinding bind(@NonNull View view) {
        // Lookups run image, imageFrame, title, and i is set before each one. For example, a
        // layout without imageFrame throws with that ID's resource name, and title is not
        // searched.
        int i = db.R.id.image;
        ShapeImageView shapeImageView = (ShapeImageView) ViewBindings.findChildViewById(view, i);
        if (shapeImageView != null) {
            // The frame field is the child with ID imageFrame.
            i = db.R.id.imageFrame;
            ShapeFrameLayout shapeFrameLayout = (ShapeFrameLayout) ViewBindings.findChildViewById(view, i);
            if (shapeFrameLayout != null) {
                i = db.R.id.title;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView != null) {
                    // Casting the root to ConstraintLayout throws ClassCastException for any other
                    // root type.
                    return new ViewItemImageBinding((ConstraintLayout) view, shapeImageView, shapeFrameLayout, appCompatTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewItemImageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ViewItemImageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the parent is used just for layout params. The addView below
        // does the attaching when z is true and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(db.R.layout.view_item_image, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

}
