/*
 * Binds a banner item whose ConstraintLayout root holds a LottieAnimationView and two text views.
 * Either inflate overload builds the item without attaching it, adds it to the parent only when
 * asked, and hands the new view to bind. bind checks the three children and returns the binding.
 * getRootView is the ConstraintLayout-typed twin of getRoot.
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

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * Lottie 轮播图项使用的视图绑定类。
 */
public final class ViewBannerItemLottieBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView subtitle;

    public ViewBannerItemLottieBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LottieAnimationView lottieAnimationView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = constraintLayout;
        this.animation = lottieAnimationView;
        this.title = appCompatTextView;
        this.subtitle = appCompatTextView2;
    }

    @NonNull
    public static ViewBannerItemLottieBinding bind(@NonNull View view) {
        // The animation field comes from the ID lottie. Lookups run lottie, title, label, and i
        // tracks the current one so the error names the first absent ID.
        int i = db.R.id.lottie;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
        if (lottieAnimationView != null) {
            i = db.R.id.title;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (appCompatTextView != null) {
                // The subtitle is the child with ID label.
                i = db.R.id.label;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView2 != null) {
                    // The root is cast to ConstraintLayout, so any other root type throws
                    // ClassCastException.
                    return new ViewBannerItemLottieBinding((ConstraintLayout) view, lottieAnimationView, appCompatTextView, appCompatTextView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewBannerItemLottieBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The single-argument form inflates with no parent and no attach, so no parent is
        // available to generate the item's layout params.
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
    public static ViewBannerItemLottieBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing false keeps the inflater from attaching. The explicit addView below attaches
        // only when z is true, and viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(db.R.layout.view_banner_item_lottie, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

}
