/*
 * Binds the ai_draw_cue_tab layout, a FrameLayout root holding a MaterialTextView with ID
 * tv_cue_word and a view with ID v_new, to typed fields. inflate builds it, and bind resolves the
 * two children and throws with the first missing ID.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The root here is a FrameLayout rather than a ConstraintLayout, so getRoot returns FrameLayout
 * and bind casts to that type.
 */
public final class WelnoTiaCueTabBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final MaterialTextView cueWordText;

    /**
     * Typed as plain View, so any view class declared under v_new is accepted.
     */
    @NonNull
    public final View newView;

    public WelnoTiaCueTabBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialTextView tvCueWord, @NonNull View vNew) {
        this.rootView = rootView;
        this.cueWordText = tvCueWord;
        this.newView = vNew;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WelnoTiaCueTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it after
     * inflation.
     */
    @NonNull
    public static WelnoTiaCueTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout2.ai_draw_cue_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelnoTiaCueTabBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view, reported below.
        int id;
        // If tv_cue_word is missing, v_new is never looked up and the message names tv_cue_word.
        missingId: {
            id = AppResources.Id.tv_cue_word;
            MaterialTextView cueWordText = ViewBindings.findChildViewById(rootView, id);
            if (cueWordText == null) {
                break missingId;
            }

            id = AppResources.Id.v_new;
            View newView = ViewBindings.findChildViewById(rootView, id);
            if (newView == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a FrameLayout.
            return new WelnoTiaCueTabBinding((FrameLayout) rootView, cueWordText, newView);
        }
        // id holds whichever of the two IDs failed its lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
