/*
 * Binds the SIQ_ITEM_SALESIQ_TAB layout's icon and label to typed fields. inflate creates the
 * layout and hands its root to bind. bind requires TAB_ICON_IMAGE and TAB_LABEL_TEXT beneath the
 * root, and reuses the root, cast to LinearLayout, as tabLayout.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.livechat.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemSalesiqTabBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView tabIconImage;

    /**
     * tabLayout is not a separate child: bind passes the root here, so tabLayout, rootView and
     * getRootLayout all give the same object.
     */
    @NonNull
    public final LinearLayout tabLayout;

    @NonNull
    public final TextView tabLabelText;

    public SiqItemSalesiqTabBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView tabIconImage,
            @NonNull LinearLayout tabLayout,
            @NonNull TextView tabLabelText) {
        this.rootView = rootView;
        this.tabIconImage = tabIconImage;
        this.tabLayout = tabLayout;
        this.tabLabelText = tabLabelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static SiqItemSalesiqTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. The view is inflated unattached and
     * then added, so that the root, not parent, reaches bind.
     */
    @NonNull
    public static SiqItemSalesiqTabBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.SIQ_ITEM_SALESIQ_TAB, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqItemSalesiqTabBinding bind(@NonNull View rootView) {
        int id = R.id.TAB_ICON_IMAGE;
        ImageView tabIconImage = ViewBindings.findChildViewById(rootView, id);
        if (tabIconImage != null) {
            // The cast runs after the icon lookup; a root of another type throws
            // ClassCastException here rather than the missing-view exception.
            LinearLayout root = (LinearLayout) rootView;
            id = R.id.TAB_LABEL_TEXT;
            TextView tabLabelText = ViewBindings.findChildViewById(rootView, id);
            if (tabLabelText != null) {
                return new SiqItemSalesiqTabBinding(root, tabIconImage, root, tabLabelText);
            }
        }
        // id holds TAB_ICON_IMAGE or TAB_LABEL_TEXT, whichever lookup returned null.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
