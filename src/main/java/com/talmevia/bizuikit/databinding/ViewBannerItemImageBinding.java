/*
 * Binds a banner item laid out as a ConstraintLayout holding a ShapeImageView and two text views.
 * inflate creates the item with the given parent used only for layout params, optionally adds it
 * to that parent, then bind finds the three children and wraps them. getRoot and getRootView
 * return the same root, the latter typed as ConstraintLayout.
 */
package com.talmevia.bizuikit.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.view.ShapeImageView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * 轮播图项使用的视图绑定类。
 */
public final class ViewBannerItemImageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeImageView image;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView subtitle;

    public ViewBannerItemImageBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ShapeImageView shapeImageView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = constraintLayout;
        this.image = shapeImageView;
        this.title = appCompatTextView;
        this.subtitle = appCompatTextView2;
    }

    @NonNull
    public static ViewBannerItemImageBinding bind(@NonNull View view) {
        // Children are found in the order image, title, label, with i updated before each lookup
        // so the exception names the first missing ID.
        int i = db.R.id.image;
        ShapeImageView shapeImageView = (ShapeImageView) ViewBindings.findChildViewById(view, i);
        if (shapeImageView != null) {
            i = db.R.id.title;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (appCompatTextView != null) {
                // The subtitle field is filled from the view whose ID is label.
                i = db.R.id.label;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView2 != null) {
                    // bind casts the root itself to ConstraintLayout, so a root of another type
                    // throws ClassCastException.
                    return new ViewBannerItemImageBinding((ConstraintLayout) view, shapeImageView, appCompatTextView, appCompatTextView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewBannerItemImageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ViewBannerItemImageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is passed as false so the parent only supplies layout params. When z is
        // true the view is added explicitly, so the parent must be non-null in that case.
        View inflate = layoutInflater.inflate(db.R.layout.view_banner_item_image, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

}
