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

import m.N_2;
import m.P_2;

/**
 * Also used by TattooCutEditActivityBinding to bind its proTipsLayout include.
 */
public final class SubscibeMemberProLayoutBinding implements ViewBinding {
    public SubscibeMemberProLayoutBinding(@N_2 ConstraintLayout cl, @N_2 ConstraintLayout cl2,
                                          @N_2 AppCompatImageView appCompatImageView,
                                          @N_2 AppCompatImageView appCompatImageView2,
                                          @N_2 AppCompatTextView appCompatTextView) {
        super();
        this.rootView = cl;
        this.clSubscribeProSlogan = cl2;
        this.ivSubscribeProSlogan = appCompatImageView;
        this.ivSubscribeProSloganClose = appCompatImageView2;
        this.tvSubscribeProSlogan = appCompatTextView;
    }

    @Override
    @N_2
    public final View getRoot() {
        return this.rootView;
    }

    @N_2
    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    @N_2
    public static SubscibeMemberProLayoutBinding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @N_2
    public static SubscibeMemberProLayoutBinding inflate(@N_2 LayoutInflater inflater, @P_2 ViewGroup parent,
                                                         boolean toParent) {
        // Never attached during inflation; bind must receive the layout root, not the parent.
        View itemView = inflater.inflate(AppResources.Layout2.subscibeMemberProLayout, parent, false);
        if (toParent) {
            parent.addView(itemView);
        }
        return bind(itemView);
    }

    /**
     * Lookups run in field order and stop at the first null result. id is reassigned before each
     * lookup, so the exception names the first missing view and later ones are not checked.
     */
    @N_2
    public static SubscibeMemberProLayoutBinding bind(@N_2 View itemView) {
        // Cast happens before any lookup; a root that is not a ConstraintLayout throws
        // ClassCastException rather than the missing-view error.
        ConstraintLayout constraintLayout = (ConstraintLayout) itemView;
        int id = AppResources.Id.ivSubscribeProSlogan;
        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(itemView, id);
        if (appCompatImageView != null) {
            id = AppResources.Id.ivSubscribeProSloganClose;
            AppCompatImageView compatImageView = ViewBindings.findChildViewById(itemView, id);
            if (compatImageView != null) {
                id = AppResources.Id.tvSubscribeProSlogan;
                AppCompatTextView compatTextView = ViewBindings.findChildViewById(itemView, id);
                if (compatTextView != null) {
                    // The root doubles as clSubscribeProSlogan, so both fields hold the same
                    // object.
                    return new SubscibeMemberProLayoutBinding(constraintLayout, constraintLayout, appCompatImageView, compatImageView, compatTextView);
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @N_2
    public final ConstraintLayout rootView;
    @N_2
    public final ConstraintLayout clSubscribeProSlogan;
    @N_2
    public final AppCompatImageView ivSubscribeProSlogan;
    @N_2
    public final AppCompatImageView ivSubscribeProSloganClose;
    @N_2
    public final AppCompatTextView tvSubscribeProSlogan;
}
