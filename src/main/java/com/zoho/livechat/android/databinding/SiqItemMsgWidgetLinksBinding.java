/*
 * Holds typed references to the views of the links message widget layout, which has two
 * RecyclerView lists and a left and a right LinearLayout container. An inflate overload or a
 * direct call to bind produces an instance. bind resolves six children by id in order and fails on
 * the first missing one with a NullPointerException that names it. It then casts the root to
 * ConstraintLayout and stores it as both rootView and contentLayout.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.ResourceIds;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemMsgWidgetLinksBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    /**
     * Typed as AppCompatImageView, so the view under the iconImage id in this layout must be that
     * class or a subclass, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final RecyclerView linksList;

    @NonNull
    public final LinearLayout leftContainer;

    @NonNull
    public final LinearLayout rightContainer;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * The root is expected in both the first and the last slot, as bind supplies it.
     */
    public SiqItemMsgWidgetLinksBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
                                        @NonNull AppCompatImageView iconImage, @NonNull RecyclerView linksList,
                                        @NonNull LinearLayout leftContainer, @NonNull LinearLayout rightContainer,
                                        @NonNull RecyclerView secondList, @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.divider = divider;
        this.iconImage = iconImage;
        this.linksList = linksList;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.secondList = secondList;
        this.contentLayout = contentLayout;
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
    public static SiqItemMsgWidgetLinksBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqItemMsgWidgetLinksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // parent supplies layout params only; the addView below does the attaching and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(ResourceIds.LayoutIds.msgWidgetLinks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqItemMsgWidgetLinksBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so the error path can name it after a break.
        int id;
        missingId: {
            id = ResourceIds.ViewIds.welcomeSuccessMiniPrint;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.iconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.linksList;
            RecyclerView linksList = ViewBindings.findChildViewById(rootView, id);
            if (linksList == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.leftContainer;
            LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftContainer == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.rightContainer;
            LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightContainer == null) {
                break missingId;
            }

            id = ResourceIds.ViewIds.secondList;
            RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
            if (secondList == null) {
                break missingId;
            }

            // Unlike in the other widget bindings, this cast is the last step, so a root of the
            // wrong type throws ClassCastException only after all six lookups have passed.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            return new SiqItemMsgWidgetLinksBinding(contentLayout, divider, iconImage, linksList, leftContainer,
                    rightContainer, secondList, contentLayout);
        }
        // For example, a layout that has everything except secondList passes five lookups and
        // reaches here with id equal to secondList, whose full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
