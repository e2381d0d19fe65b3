/*
 * Binds the ai_cutout_edit_activity layout to typed final fields, one for the root and one for
 * each of fifteen required children. Callers either inflate the layout through one of the two
 * inflate overloads, which both end in bind, or pass an already inflated root straight to bind.
 * bind looks up the children by ID in a fixed order and stops at the first one that is absent,
 * throwing with that ID's resource name. Otherwise it hands every view to the constructor in one
 * call, so an instance built by bind holds no null field.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.landarix.basicres.view.widget.toolbar.PrintToolbar;
import com.landarix.image.ai.cutout.widget.AICutoutFreeEditView;
import com.landarix.image.ai.cutout.widget.WaterMarkView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Several field names differ from the IDs they come from: fragmentContainer comes from fcv,
 * freeEditView from v_edit, subPanelCloseView from v_sub_panel_close, waterMarkView from
 * v_water_mark and lineView from view_line. Search by ID, not by field name, when matching the
 * layout.
 */
public final class AiCutoutEditActivityBinding implements ViewBinding {
    /**
     * Root of the inflated layout, which bind casts to ConstraintLayout and getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clCutoutTopBottom;

    @NonNull
    public final ConstraintLayout clPanel;

    @NonNull
    public final ConstraintLayout clVipTips;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final FrameLayout flCloseTips;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ImageView ivCloseTips;

    @NonNull
    public final ImageView ivVipIcon;

    /**
     * Holds the view with ID ll_add_img, which the layout must declare as a ConstraintLayout or a
     * subclass, because the typed assignment in bind casts it.
     */
    @NonNull
    public final ConstraintLayout llAddImg;

    @NonNull
    public final ScrollView svContainer;

    @NonNull
    public final PrintToolbar toolbar;

    @NonNull
    public final AICutoutFreeEditView freeEditView;

    @NonNull
    public final View subPanelCloseView;

    @NonNull
    public final WaterMarkView waterMarkView;

    @NonNull
    public final View lineView;

    /**
     * Stores the views exactly as given and checks none of them. bind is the path that ensures no
     * argument is null, so a direct caller carries that duty itself.
     */
    public AiCutoutEditActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clCutoutTopBottom, @NonNull ConstraintLayout clPanel,
            @NonNull ConstraintLayout clVipTips, @NonNull FragmentContainerView fcv,
            @NonNull FrameLayout flCloseTips, @NonNull FrameLayout flContainer,
            @NonNull ImageView ivCloseTips, @NonNull ImageView ivVipIcon,
            @NonNull ConstraintLayout llAddImg, @NonNull ScrollView svContainer,
            @NonNull PrintToolbar toolbar, @NonNull AICutoutFreeEditView vEdit,
            @NonNull View vSubPanelClose, @NonNull WaterMarkView vWaterMark,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.clCutoutTopBottom = clCutoutTopBottom;
        this.clPanel = clPanel;
        this.clVipTips = clVipTips;
        this.fragmentContainer = fcv;
        this.flCloseTips = flCloseTips;
        this.flContainer = flContainer;
        this.ivCloseTips = ivCloseTips;
        this.ivVipIcon = ivVipIcon;
        this.llAddImg = llAddImg;
        this.svContainer = svContainer;
        this.toolbar = toolbar;
        this.freeEditView = vEdit;
        this.subPanelCloseView = vSubPanelClose;
        this.waterMarkView = vWaterMark;
        this.lineView = viewLine;
    }

    /**
     * Returns the same root object that bind received, so the binding and the view tree share that
     * instance.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static AiCutoutEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and the view is added afterwards only when
     * attachToParent is true. In that case parent must be non-null, or addView throws
     * NullPointerException. Passing a parent still lets the inflater build layout params for the
     * root.
     */
    @NonNull
    public static AiCutoutEditActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout2.ai_cutout_edit_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if cl_cutout_top_bottom and cl_panel are found but cl_vip_tips is not, id still
     * holds cl_vip_tips when the block is left. The exception names that ID, later IDs are never
     * looked up, and the views already found are discarded.
     */
    @NonNull
    public static AiCutoutEditActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view, reported below.
        int id;
        missingId: {
            id = AppResources.Id.cl_cutout_top_bottom;
            ConstraintLayout clCutoutTopBottom = ViewBindings.findChildViewById(rootView, id);
            if (clCutoutTopBottom == null) {
                break missingId;
            }

            id = AppResources.Id.cl_panel;
            ConstraintLayout clPanel = ViewBindings.findChildViewById(rootView, id);
            if (clPanel == null) {
                break missingId;
            }

            id = AppResources.Id.cl_vip_tips;
            ConstraintLayout clVipTips = ViewBindings.findChildViewById(rootView, id);
            if (clVipTips == null) {
                break missingId;
            }

            id = AppResources.Id.fcv;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = AppResources.Id.fl_close_tips;
            FrameLayout flCloseTips = ViewBindings.findChildViewById(rootView, id);
            if (flCloseTips == null) {
                break missingId;
            }

            id = AppResources.Id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = AppResources.Id.iv_close_tips;
            ImageView ivCloseTips = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseTips == null) {
                break missingId;
            }

            id = AppResources.Id.iv_vip_icon;
            ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }

            id = AppResources.Id.ll_add_img;
            ConstraintLayout llAddImg = ViewBindings.findChildViewById(rootView, id);
            if (llAddImg == null) {
                break missingId;
            }

            id = AppResources.Id.sv_container;
            ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
            if (svContainer == null) {
                break missingId;
            }

            id = AppResources.Id.toolbar;
            // The toolbar ID is also used by WelnoTiaActivityBinding with a ThemeToolbar. In this
            // layout the view must be a PrintToolbar, otherwise the typed assignment throws
            // ClassCastException instead of the missing-view error.
            PrintToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = AppResources.Id.v_edit;
            AICutoutFreeEditView freeEditView = ViewBindings.findChildViewById(rootView, id);
            if (freeEditView == null) {
                break missingId;
            }

            id = AppResources.Id.v_sub_panel_close;
            View subPanelCloseView = ViewBindings.findChildViewById(rootView, id);
            if (subPanelCloseView == null) {
                break missingId;
            }

            id = AppResources.Id.v_water_mark;
            WaterMarkView waterMarkView = ViewBindings.findChildViewById(rootView, id);
            if (waterMarkView == null) {
                break missingId;
            }

            id = AppResources.Id.view_line;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the given root is not a ConstraintLayout,
            // and this happens only after every child lookup has succeeded.
            return new AiCutoutEditActivityBinding((ConstraintLayout) rootView, clCutoutTopBottom,
                    clPanel, clVipTips, fragmentContainer, flCloseTips, flContainer, ivCloseTips,
                    ivVipIcon, llAddImg, svContainer, toolbar, freeEditView, subPanelCloseView,
                    waterMarkView, lineView);
        }
        // Reached only through a break, so id is the last ID assigned, the one whose lookup
        // returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
