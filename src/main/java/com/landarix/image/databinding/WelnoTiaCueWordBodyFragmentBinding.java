/*
 * Binds the ai_draw_cue_word_body_fragment layout, whose ConstraintLayout root holds one
 * RecyclerView with ID rv_cue_word_list. With a single required child, bind checks it directly
 * instead of using a labeled block, and throws at once when it is missing.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WelnoTiaCueWordBodyFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * RecyclerView found under rv_cue_word_list; bind never stores null here.
     */
    @NonNull
    public final RecyclerView cueWordList;

    public WelnoTiaCueWordBodyFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvCueWordList) {
        this.rootView = rootView;
        this.cueWordList = rvCueWordList;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WelnoTiaCueWordBodyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is then called on it.
     */
    @NonNull
    public static WelnoTiaCueWordBodyFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout2.ai_draw_cue_word_body_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelnoTiaCueWordBodyFragmentBinding bind(@NonNull View rootView) {
        // The resource name for the message is resolved only on failure, so a successful bind
        // makes no resource lookup.
        int id = AppResources.Id.rv_cue_word_list;
        RecyclerView cueWordList = ViewBindings.findChildViewById(rootView, id);
        if (cueWordList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Casting the root throws ClassCastException if it is not a ConstraintLayout.
        return new WelnoTiaCueWordBodyFragmentBinding((ConstraintLayout) rootView, cueWordList);
    }
}
