/*
 * Binds the enlightenment_activity layout: a FrameLayout root holding an app bar, a coordinator
 * layout, a RecyclerView, a toolbar and this module's BannerView. bind looks up five ids in order
 * and throws with the first one's resource name if any is missing. contentFrame is not looked up
 * by id at all; it is filled from the root view itself. As a result, rootLayout and contentFrame
 * always refer to the same FrameLayout.
 */
package com.landarix.education.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.education.R;
import com.landarix.education.enlightenment.view.widget.BannerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EnlightenmentActivityBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ThemeToolbar toolbar;

    @NonNull
    public final BannerView banner;

    public EnlightenmentActivityBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout contentFrame,
            @NonNull RecyclerView recyclerView, @NonNull ThemeToolbar toolbar,
            @NonNull BannerView banner) {
        this.rootLayout = rootView;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.contentFrame = contentFrame;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.banner = banner;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static EnlightenmentActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnlightenmentActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides only layout parameters; bind must get the FrameLayout root, so any
        // attaching happens after inflation.
        View root = inflater.inflate(R.layout.enlightenment_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnlightenmentActivityBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.app_bar;
            // app_bar is checked first and coordinator second, ahead of the views that sit inside
            // the layout's scrolling content.
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.coordinator;
            CoordinatorLayout coordinator = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (coordinator == null) {
                break missingId;
            }

            // The root is cast again instead of being looked up, so contentFrame has no id check,
            // cannot trigger the missing-id path and is the same object as rootLayout.
            FrameLayout contentFrame = (FrameLayout) rootView;

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.banner;
            // banner is checked last, so it is named in the exception only when every other view
            // was found.
            BannerView banner = (BannerView) ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            // rootView appears here both as the root and, through contentFrame, as a second
            // argument, so a change to one field's view changes the other too.
            return new EnlightenmentActivityBinding((FrameLayout) rootView, appBar, coordinator,
                    contentFrame, recyclerView, toolbar, banner);
        }
        // id holds the last id attempted, which is the one that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
