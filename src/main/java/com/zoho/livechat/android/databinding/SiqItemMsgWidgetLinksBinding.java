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

import m.N_2;
import m.P_2;

/**
 * Holds the views of the links widget layout: two RecyclerViews and their containers. Unlike the
 * input and rating bindings, it has no footer.
 */
public final class SiqItemMsgWidgetLinksBinding implements ViewBinding {
    @N_2
    public final ConstraintLayout rootView;

    @N_2
    public final View divider;

    @N_2
    public final AppCompatImageView iconImage;

    @N_2
    public final RecyclerView linksList;

    @N_2
    public final LinearLayout leftContainer;

    @N_2
    public final LinearLayout rightContainer;

    @N_2
    public final RecyclerView secondList;

    @N_2
    public final ConstraintLayout contentLayout;

    public SiqItemMsgWidgetLinksBinding(@N_2 ConstraintLayout rootView, @N_2 View divider,
                                        @N_2 AppCompatImageView iconImage, @N_2 RecyclerView linksList,
                                        @N_2 LinearLayout leftContainer, @N_2 LinearLayout rightContainer,
                                        @N_2 RecyclerView secondList, @N_2 ConstraintLayout contentLayout) {
        // rootView and contentLayout receive the same object from bind.
        this.rootView = rootView;
        this.divider = divider;
        this.iconImage = iconImage;
        this.linksList = linksList;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.secondList = secondList;
        this.contentLayout = contentLayout;
    }

    /**
     * Returns the same root as getRootView.
     */
    @Override
    @N_2
    public View getRoot() {
        return rootView;
    }

    @N_2
    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * The root is inflated without a parent, so no parent layout params are applied.
     */
    @N_2
    public static SiqItemMsgWidgetLinksBinding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @N_2
    public static SiqItemMsgWidgetLinksBinding inflate(@N_2 LayoutInflater inflater, @P_2 ViewGroup parent,
                                                       boolean attachToParent) {
        // Attach is always false. Attaching is done below so bind receives the inflated root
        // itself.
        View root = inflater.inflate(ResourceIds.LayoutIds.msgWidgetLinks, parent, false);
        // With attachToParent true, a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @N_2
    public static SiqItemMsgWidgetLinksBinding bind(@N_2 View rootView) {
        // Each id is stored before its lookup, so a break leaves the absent view's id for the
        // message.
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

            // secondList is the last lookup. Every required view is checked before the root is
            // cast.
            id = ResourceIds.ViewIds.secondList;
            RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
            if (secondList == null) {
                break missingId;
            }

            // No lookup follows the cast, so a non-ConstraintLayout root throws ClassCastException
            // only after all views were found.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            return new SiqItemMsgWidgetLinksBinding(contentLayout, divider, iconImage, linksList, leftContainer,
                    rightContainer, secondList, contentLayout);
        }
        // The resource name of the first missing id goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
