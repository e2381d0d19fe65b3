/*
 * Binds the enli_collection_activity layout: a RelativeLayout root holding an included manage bar,
 * a RecyclerView and a ThemeToolbar. bind checks the ids manage_bar, recycler_view and toolbar in
 * that order. The manage bar is found as a plain View and then wrapped in its own
 * ThemeManageBarIncludeBinding, so the manageBar field gives access to the included layout through
 * that nested binding rather than as a single view.
 */
package com.landarix.education.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basicres.databinding.ThemeManageBarIncludeBinding;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.education.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EnliCollectionActivityBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ThemeManageBarIncludeBinding manageBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ThemeToolbar toolbar;

    public EnliCollectionActivityBinding(@NonNull RelativeLayout rootView,
            @NonNull ThemeManageBarIncludeBinding manageBar, @NonNull RecyclerView recyclerView,
            @NonNull ThemeToolbar toolbar) {
        this.rootLayout = rootView;
        this.manageBar = manageBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static EnliCollectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnliCollectionActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout parameters here; bind must receive the layout's own
        // root, so attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.enli_collection_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnliCollectionActivityBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.manage_bar;
            View manageBar = ViewBindings.findChildViewById(rootView, id);
            if (manageBar == null) {
                break missingId;
            }
            // The nested bind runs as soon as manage_bar is found, before recycler_view or toolbar
            // have been checked.
            ThemeManageBarIncludeBinding binding_manageBar = ThemeManageBarIncludeBinding.bind(manageBar);

            id = R.id.recycler_view;
            // The view at recycler_view must be a RecyclerView or the cast throws; a missing view
            // takes the missing-id path instead.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The nested binding, not the raw include view, is what gets stored, so callers reach
            // the manage bar's children through manageBar.
            return new EnliCollectionActivityBinding((RelativeLayout) rootView, binding_manageBar,
                    recyclerView, toolbar);
        }
        // id holds whichever of the three ids failed last, which gives the resource name in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
