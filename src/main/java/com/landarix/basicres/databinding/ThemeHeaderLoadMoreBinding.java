/*
 * Binds a loading row layout with a ConstraintLayout root, a Lottie animation view and a message
 * text. The inflate overloads load the layout, optionally add it to a parent, and always finish in
 * bind. bind finds the animation first and the text second. It builds the binding only when both
 * are present and otherwise throws with the first missing id's resource name. Field names differ
 * from the layout ids: animationView is read from loadingAnimation and messageText from
 * loadMoreText.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import app.base2.MessageResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ThemeHeaderLoadMoreBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from the loadingAnimation id, so a layout change must keep that id on a
     * LottieAnimationView.
     */
    @NonNull
    public final LottieAnimationView animationView;

    /**
     * Filled from the loadMoreText id rather than an id named messageText.
     */
    @NonNull
    public final MaterialTextView messageText;

    public ThemeHeaderLoadMoreBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull MaterialTextView messageText) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ThemeHeaderLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThemeHeaderLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; addView attaches afterwards and needs a
        // non-null parent when attachToParent is true.
        final View root = inflater.inflate(MessageResources.LayoutRes.themeHeaderLoadMore, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThemeHeaderLoadMoreBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id for the error below.
        int id;
        // The animation is looked up first, so if both views are missing the error names
        // loadingAnimation.
        missingId: {
            id = MessageResources.IdRes.loadingAnimation;
            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = MessageResources.IdRes.loadMoreText;
            MaterialTextView messageText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The root cast throws if the layout root is not a ConstraintLayout.
            return new ThemeHeaderLoadMoreBinding((ConstraintLayout) rootView, animationView, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
