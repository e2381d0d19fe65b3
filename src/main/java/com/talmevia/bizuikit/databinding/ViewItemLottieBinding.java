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

import nullness.MaybeNull;
import nullness.NeverNull;

/**
 * Lottie Item View 的数据绑定类。
 */
public final class ViewItemLottieBinding implements ViewBinding {

    @NeverNull
    public final ConstraintLayout rootView;

    @NeverNull
    public final ShapeFrameLayout frame;

    @NeverNull
    public final LottieAnimationView animation;

    @NeverNull
    public final AppCompatTextView title;

    public ViewItemLottieBinding(@NeverNull ConstraintLayout constraintLayout, @NeverNull ShapeFrameLayout shapeFrameLayout, @NeverNull LottieAnimationView lottieAnimationView, @NeverNull AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.frame = shapeFrameLayout;
        this.animation = lottieAnimationView;
        this.title = appCompatTextView;
    }

    /**
     * Checks lottieFrame, lottie and title in that order. The constructor receives the frame
     * before the animation, matching this lookup order. The root must be a ConstraintLayout.
     */
    @NeverNull
    public static ViewItemLottieBinding bind(@NeverNull View view) {
        int i = db.R.id.lottieFrame;
        ShapeFrameLayout shapeFrameLayout = (ShapeFrameLayout) ViewBindings.findChildViewById(view, i);
        if (shapeFrameLayout != null) {
            i = db.R.id.lottie;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
            if (lottieAnimationView != null) {
                i = db.R.id.title;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView != null) {
                    return new ViewItemLottieBinding((ConstraintLayout) view, shapeFrameLayout, lottieAnimationView, appCompatTextView);
                }
            }
        }
        // The message names the first ID whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and does not attach.
     */
    @NeverNull
    public static ViewItemLottieBinding inflate(@NeverNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NeverNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NeverNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * Inflated detached, then added to viewGroup only when z is true. A null viewGroup is allowed
     * only when z is false.
     */
    @NeverNull
    public static ViewItemLottieBinding inflate(@NeverNull LayoutInflater layoutInflater, @MaybeNull ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(db.R.layout.view_item_lottie, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

}
