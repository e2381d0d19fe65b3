/*
 * Binds the vip_tips_layout layout, whose ConstraintLayout root holds a close icon, a Lottie
 * animation view and a text view. bind casts the root first, then resolves the three children by
 * ID in the order close_icon, vip_animation, tips_text, and throws naming the first one that is
 * missing. The root is stored twice, as root and as container, so both fields refer to one view.
 * inflate creates the layout unattached, adds it to viewGroup when asked, and delegates to bind.
 */
package com.landarix.textstyle.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class VipTipsLayoutBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView tipsText;

    @NonNull
    public final LottieAnimationView vipAnimation;

    /**
     * The parameters run root, container, close icon, animation, text, and bind passes the root as
     * both of the first two.
     */
    public VipTipsLayoutBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container, @NonNull AppCompatImageView appCompatImageView, @NonNull LottieAnimationView lottieAnimationView, @NonNull AppCompatTextView appCompatTextView) {
        this.root = root;
        this.container = container;
        this.closeIcon = appCompatImageView;
        this.vipAnimation = lottieAnimationView;
        this.tipsText = appCompatTextView;
    }

    @NonNull
    public static VipTipsLayoutBinding bind(@NonNull View view) {
        // The root layout also serves as the container.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when every child exists.
        int id = R.id.close_icon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            id = R.id.vip_animation;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
            if (lottieAnimationView != null) {
                id = R.id.tips_text;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (appCompatTextView != null) {
                    return new VipTipsLayoutBinding(constraintLayout, constraintLayout, appCompatImageView, lottieAnimationView, appCompatTextView);
                }
            }
        }
        // Reached when any lookup returned null; id still holds that lookup's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static VipTipsLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.root;
    }

    @NonNull
    public static VipTipsLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against viewGroup without attaching gives the view layout parameters from the
        // parent. addView is then called on viewGroup, which must be non-null when attachToParent
        // is true.
        View inflate = layoutInflater.inflate(R.layout.vip_tips_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
