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

import m.N_2;
import m.P_2;

/**
 * Binding for ai_draw_cue_word_fragment: a ConstraintLayout root with five required children.
 */
public final class WelnoTiaCueWordFragmentBinding implements ViewBinding {
    @N_2
    public final ConstraintLayout rootView;

    @N_2
    public final FrameLayout defaultPage;

    @N_2
    public final NestedScrollableHost cueWordHost;

    @N_2
    public final TabLayout tabLayout;

    @N_2
    public final View line;

    @N_2
    public final ViewPager2 cueWordPager;

    /**
     * Arguments are matched by position. nshCueWord fills cueWordHost and vLine fills line, so
     * bind must keep this order.
     */
    public WelnoTiaCueWordFragmentBinding(@N_2 ConstraintLayout rootView,
            @N_2 FrameLayout flDefaultPage, @N_2 NestedScrollableHost nshCueWord,
            @N_2 TabLayout tlTab, @N_2 View vLine,
            @N_2 ViewPager2 vpCueWord) {
        this.rootView = rootView;
        this.defaultPage = flDefaultPage;
        this.cueWordHost = nshCueWord;
        this.tabLayout = tlTab;
        this.line = vLine;
        this.cueWordPager = vpCueWord;
    }

    @N_2
    public View C() {
        return rootView;
    }

    @N_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @N_2
    public static WelnoTiaCueWordFragmentBinding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @N_2
    public static WelnoTiaCueWordFragmentBinding inflate(@N_2 LayoutInflater inflater,
            @P_2 ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added afterwards. When attachToParent is true, parent must not
        // be null.
        View root = inflater.inflate(AppResources.Layout2.ai_draw_cue_word_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @N_2
    public static WelnoTiaCueWordFragmentBinding bind(@N_2 View rootView) {
        // Leaves the block with the ID of the first missing view, reported below.
        int id;
        missingId: {
            // Lookup order decides which ID is reported when several views are absent.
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

            // rootView must be a ConstraintLayout. The cast runs only after all five lookups
            // succeed.
            return new WelnoTiaCueWordFragmentBinding((ConstraintLayout) rootView, defaultPage,
                    cueWordHost, tabLayout, line, cueWordPager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
