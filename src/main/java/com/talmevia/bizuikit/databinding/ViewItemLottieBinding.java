/*
 * Binds a Lottie item: a ConstraintLayout root holding a ShapeFrameLayout, a LottieAnimationView
 * and a title. Both inflate overloads create the view unattached, add it to the parent only when z
 * is true, then call bind. bind looks up the three children and wraps them, and getRoot and
 * getRootView both return the ConstraintLayout root.
 */
package com.talmevia.bizuikit.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeFrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * Lottie Item View 的数据绑定类。
 */
public final class ViewItemLottieBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeFrameLayout frame;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final AppCompatTextView title;

    public ViewItemLottieBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ShapeFrameLayout shapeFrameLayout, @NonNull LottieAnimationView lottieAnimationView, @NonNull AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.frame = shapeFrameLayout;
        this.animation = lottieAnimationView;
        this.title = appCompatTextView;
    }

    @NonNull
    public static ViewItemLottieBinding bind(@NonNull View view) {
        // The order is lottieFrame, lottie, title, and i is updated before each lookup so the
        // exception names the first ID not found. For example, a missing lottie view reports
        // lottie.
        int i = db.R.id.lottieFrame;
        ShapeFrameLayout shapeFrameLayout = (ShapeFrameLayout) ViewBindings.findChildViewById(view, i);
        if (shapeFrameLayout != null) {
            // The animation field is bound from the ID lottie, and the frame field from
            // lottieFrame.
            i = db.R.id.lottie;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
            if (lottieAnimationView != null) {
                i = db.R.id.title;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView != null) {
                    // The root must be a ConstraintLayout or the cast throws ClassCastException.
                    return new ViewItemLottieBinding((ConstraintLayout) view, shapeFrameLayout, lottieAnimationView, appCompatTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewItemLottieBinding inflate(@NonNull LayoutInflater layoutInflater) {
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
    public static ViewItemLottieBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false lets viewGroup provide layout params without
        // attaching. The addView below attaches when z is true and then requires a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(db.R.layout.view_item_lottie, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

}
