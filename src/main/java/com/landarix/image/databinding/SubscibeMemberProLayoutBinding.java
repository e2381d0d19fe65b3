/*
 * Holds typed references to a ConstraintLayout-rooted layout with two image views and one text
 * view, created by inflating the layout or by binding a view that is already present. bind checks
 * the three children in a fixed order and stops at the first one that is missing, so a holder is
 * built only when all three are found. TattooCutEditActivityBinding also calls bind on one of its
 * own child views, so these checks run as part of that binding as well.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SubscibeMemberProLayoutBinding implements ViewBinding {
    /**
     * bind passes the same root object as cl and cl2, so rootView and clSubscribeProSlogan refer
     * to one view.
     */
    public SubscibeMemberProLayoutBinding(@NonNull ConstraintLayout cl, @NonNull ConstraintLayout cl2,
                                          @NonNull AppCompatImageView appCompatImageView,
                                          @NonNull AppCompatImageView appCompatImageView2,
                                          @NonNull AppCompatTextView appCompatTextView) {
        super();
        this.rootView = cl;
        this.clSubscribeProSlogan = cl2;
        this.ivSubscribeProSlogan = appCompatImageView;
        this.ivSubscribeProSloganClose = appCompatImageView2;
        this.tvSubscribeProSlogan = appCompatTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static SubscibeMemberProLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated without being attached and is then added to the parent by hand when
     * requested, so parent must be non-null if toParent is true.
     */
    @NonNull
    public static SubscibeMemberProLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean toParent) {
        View itemView = inflater.inflate(AppResources.Layout2.subscibeMemberProLayout, parent, false);
        if (toParent) {
            parent.addView(itemView);
        }
        return bind(itemView);
    }

    @NonNull
    public static SubscibeMemberProLayoutBinding bind(@NonNull View itemView) {
        ConstraintLayout constraintLayout = (ConstraintLayout) itemView;
        // One variable holds the id for every lookup, so after a failure it still holds the id
        // that was being searched for.
        int id = AppResources.Id.ivSubscribeProSlogan;
        // If a view with this id exists but is not an AppCompatImageView, the assignment throws
        // ClassCastException instead of reaching the error message below.
        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(itemView, id);
        if (appCompatImageView != null) {
            id = AppResources.Id.ivSubscribeProSloganClose;
            AppCompatImageView compatImageView = ViewBindings.findChildViewById(itemView, id);
            if (compatImageView != null) {
                id = AppResources.Id.tvSubscribeProSlogan;
                AppCompatTextView compatTextView = ViewBindings.findChildViewById(itemView, id);
                if (compatTextView != null) {
                    return new SubscibeMemberProLayoutBinding(constraintLayout, constraintLayout, appCompatImageView, compatImageView, compatTextView);
                }
            }
        }
        // For example, if both image views exist but the text view is missing, id last held
        // tvSubscribeProSlogan, so the exception names that resource.
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public final ConstraintLayout rootView;
    /**
     * This is the root itself, not a child found by lookup.
     */
    @NonNull
    public final ConstraintLayout clSubscribeProSlogan;
    @NonNull
    public final AppCompatImageView ivSubscribeProSlogan;
    @NonNull
    public final AppCompatImageView ivSubscribeProSloganClose;
    @NonNull
    public final AppCompatTextView tvSubscribeProSlogan;
}
