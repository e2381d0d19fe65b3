/*
 * Binds the ai_draw_bottom_sheet_frament layout to fifteen typed child fields plus the root. The
 * children are an input area with a text field, send and style cards with their icons, a clear
 * icon, two MaterialTextViews, a tab row and a ViewPager2. The inflate overloads build the tree
 * and defer to bind. bind resolves the children one by one in a fixed order and leaves a labeled
 * block at the first null lookup to throw with that ID's name. Otherwise it builds the binding
 * from all of them at once.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Field names drop or move the type prefix of their IDs, for example inputText from ed_text,
 * sendCard from cv_send, iconActivateFrame from fl_icon_activate and contentPager from vp_content.
 */
public final class WelnoTiaBottomSheetFramentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout inputContent;

    @NonNull
    public final ConstraintLayout selectedStyle;

    @NonNull
    public final CardView sendCard;

    @NonNull
    public final CardView styleCard;

    /**
     * Typed as EditText, so the view with ID ed_text may be any EditText subclass.
     */
    @NonNull
    public final EditText inputText;

    @NonNull
    public final FrameLayout iconActivateFrame;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final ImageView iconActivateIcon;

    @NonNull
    public final ImageView sendIcon;

    @NonNull
    public final ImageView styleIcon;

    @NonNull
    public final LinearLayout lineLayout;

    /**
     * Shares the tl_tab ID with WelnoTiaCueWordFragmentBinding. The two fields still point at
     * separate views, because each bind searches only under its own root.
     */
    @NonNull
    public final TabLayout tabLayout;

    /**
     * The tv_reset view must be a MaterialTextView or a subclass; a plain TextView under that ID
     * would fail the cast in bind.
     */
    @NonNull
    public final MaterialTextView resetText;

    @NonNull
    public final MaterialTextView styleNameText;

    @NonNull
    public final ViewPager2 contentPager;

    /**
     * Parameters arrive in the same order that bind passes them. Reordering them here without
     * changing bind compiles whenever the types coincide, for example among the four ImageView
     * parameters, and would silently put views into the wrong fields.
     */
    public WelnoTiaBottomSheetFramentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clInputContent, @NonNull ConstraintLayout clSelectedStyle,
            @NonNull CardView cvSend, @NonNull CardView cvStyle, @NonNull EditText edText,
            @NonNull FrameLayout flIconActivate, @NonNull ImageView ivClear,
            @NonNull ImageView ivIconActivate, @NonNull ImageView ivSend,
            @NonNull ImageView ivStyle, @NonNull LinearLayout llLine,
            @NonNull TabLayout tlTab, @NonNull MaterialTextView tvReset,
            @NonNull MaterialTextView tvStyleName, @NonNull ViewPager2 vpContent) {
        this.rootView = rootView;
        this.inputContent = clInputContent;
        this.selectedStyle = clSelectedStyle;
        this.sendCard = cvSend;
        this.styleCard = cvStyle;
        this.inputText = edText;
        this.iconActivateFrame = flIconActivate;
        this.clearIcon = ivClear;
        this.iconActivateIcon = ivIconActivate;
        this.sendIcon = ivSend;
        this.styleIcon = ivStyle;
        this.lineLayout = llLine;
        this.tabLayout = tlTab;
        this.resetText = tvReset;
        this.styleNameText = tvStyleName;
        this.contentPager = vpContent;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WelnoTiaBottomSheetFramentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the view is added to it after
     * inflation rather than by the inflater.
     */
    @NonNull
    public static WelnoTiaBottomSheetFramentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout2.ai_draw_bottom_sheet_frament, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: with cv_send present and cv_style missing, the block is left while id holds
     * cv_style, so the error names cv_style. Later lookups such as ed_text are never attempted.
     */
    @NonNull
    public static WelnoTiaBottomSheetFramentBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view, reported below.
        int id;
        missingId: {
            id = AppResources.Id.cl_input_content;
            ConstraintLayout inputContent = ViewBindings.findChildViewById(rootView, id);
            if (inputContent == null) {
                break missingId;
            }

            id = AppResources.Id.cl_selected_style;
            ConstraintLayout selectedStyle = ViewBindings.findChildViewById(rootView, id);
            if (selectedStyle == null) {
                break missingId;
            }

            id = AppResources.Id.cv_send;
            CardView sendCard = ViewBindings.findChildViewById(rootView, id);
            if (sendCard == null) {
                break missingId;
            }

            id = AppResources.Id.cv_style;
            CardView styleCard = ViewBindings.findChildViewById(rootView, id);
            if (styleCard == null) {
                break missingId;
            }

            id = AppResources.Id.ed_text;
            EditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            id = AppResources.Id.fl_icon_activate;
            FrameLayout iconActivateFrame = ViewBindings.findChildViewById(rootView, id);
            if (iconActivateFrame == null) {
                break missingId;
            }

            id = AppResources.Id.iv_clear;
            ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = AppResources.Id.iv_icon_activate;
            ImageView iconActivateIcon = ViewBindings.findChildViewById(rootView, id);
            if (iconActivateIcon == null) {
                break missingId;
            }

            id = AppResources.Id.iv_send;
            ImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
            if (sendIcon == null) {
                break missingId;
            }

            id = AppResources.Id.iv_style;
            ImageView styleIcon = ViewBindings.findChildViewById(rootView, id);
            if (styleIcon == null) {
                break missingId;
            }

            id = AppResources.Id.ll_line;
            LinearLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
            if (lineLayout == null) {
                break missingId;
            }

            // tl_tab is also looked up by WelnoTiaCueWordFragmentBinding, and both expect a
            // TabLayout there.
            id = AppResources.Id.tl_tab;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = AppResources.Id.tv_reset;
            MaterialTextView resetText = ViewBindings.findChildViewById(rootView, id);
            if (resetText == null) {
                break missingId;
            }

            id = AppResources.Id.tv_style_name;
            MaterialTextView styleNameText = ViewBindings.findChildViewById(rootView, id);
            if (styleNameText == null) {
                break missingId;
            }

            id = AppResources.Id.vp_content;
            ViewPager2 contentPager = ViewBindings.findChildViewById(rootView, id);
            if (contentPager == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if it is not a ConstraintLayout.
            return new WelnoTiaBottomSheetFramentBinding((ConstraintLayout) rootView, inputContent,
                    selectedStyle, sendCard, styleCard, inputText, iconActivateFrame, clearIcon,
                    iconActivateIcon, sendIcon, styleIcon, lineLayout, tabLayout, resetText,
                    styleNameText, contentPager);
        }
        // Reached only by a break, with id set to the first ID that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
