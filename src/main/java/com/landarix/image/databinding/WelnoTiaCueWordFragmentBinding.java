/*
 * Binds the ai_draw_cue_word_fragment layout to typed fields: a FrameLayout, a
 * NestedScrollableHost, a TabLayout, a plain view and a ViewPager2 under a ConstraintLayout root.
 * inflate creates the tree and calls bind. bind finds the five children in order and either throws
 * naming the first missing ID or passes all of them to the constructor.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.landarix.image.ai.draw.view.widget.NestedScrollableHost;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WelnoTiaCueWordFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout defaultPage;

    /**
     * Typed as NestedScrollableHost from the app's own widget package, so nsh_cue_word must be
     * declared with that class or a subclass for the cast in bind to succeed.
     */
    @NonNull
    public final NestedScrollableHost cueWordHost;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Comes from v_line. It is distinct from lineView in AiCutoutEditActivityBinding, which comes
     * from view_line.
     */
    @NonNull
    public final View line;

    @NonNull
    public final ViewPager2 cueWordPager;

    /**
     * Parameter order matches the call in bind; defaultPage and cueWordHost take fl_default_page
     * and nsh_cue_word.
     */
    public WelnoTiaCueWordFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flDefaultPage, @NonNull NestedScrollableHost nshCueWord,
            @NonNull TabLayout tlTab, @NonNull View vLine,
            @NonNull ViewPager2 vpCueWord) {
        this.rootView = rootView;
        this.defaultPage = flDefaultPage;
        this.cueWordHost = nshCueWord;
        this.tabLayout = tlTab;
        this.line = vLine;
        this.cueWordPager = vpCueWord;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WelnoTiaCueWordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added to it after
     * inflation.
     */
    @NonNull
    public static WelnoTiaCueWordFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout2.ai_draw_cue_word_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if fl_default_page and nsh_cue_word exist but tl_tab does not, the block is left
     * with id holding tl_tab. The exception names tl_tab, and v_line and vp_cue_word are never
     * looked up.
     */
    @NonNull
    public static WelnoTiaCueWordFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view, reported below.
        int id;
        missingId: {
            id = AppResources.Id.fl_default_page;
            FrameLayout defaultPage = ViewBindings.findChildViewById(rootView, id);
            if (defaultPage == null) {
                break missingId;
            }

            id = AppResources.Id.nsh_cue_word;
            NestedScrollableHost cueWordHost = ViewBindings.findChildViewById(rootView, id);
            if (cueWordHost == null) {
                break missingId;
            }

            // Same tl_tab ID as in WelnoTiaBottomSheetFramentBinding, and a TabLayout is expected in
            // both layouts.
            id = AppResources.Id.tl_tab;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = AppResources.Id.v_line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = AppResources.Id.vp_cue_word;
            ViewPager2 cueWordPager = ViewBindings.findChildViewById(rootView, id);
            if (cueWordPager == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, even after all five
            // children were found.
            return new WelnoTiaCueWordFragmentBinding((ConstraintLayout) rootView, defaultPage,
                    cueWordHost, tabLayout, line, cueWordPager);
        }
        // Reached only through a break, so id names the child whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
