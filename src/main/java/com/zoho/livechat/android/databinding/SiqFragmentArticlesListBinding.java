/*
 * Holds typed references to the views of the articles-list layout, including its list, loading,
 * empty and error views and its sort and filter buttons. inflate builds the tree from
 * LayoutIds.siqFragmentArticlesList and calls bind, which finds the eight required children by id
 * in order and passes them, with the root, to the constructor. The first lookup that returns null
 * ends bind with a NullPointerException naming that view's resource, so a binding returned by bind
 * has every field set.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.ResourceIds.LayoutIds;
import com.zoho.livechat.android.ResourceIds.ViewIds;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqFragmentArticlesListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView sortButton;

    @NonNull
    public final ImageView filterButton;

    @NonNull
    public final TextView emptyTextView;

    @NonNull
    public final RelativeLayout errorLayout;

    @NonNull
    public final TextView titleView;

    /**
     * Assigns the views as given with no checks; bind is what ensures each one is non-null.
     */
    public SiqFragmentArticlesListBinding(@NonNull RelativeLayout rootView,
                                          @NonNull LinearLayout listLayout,
                                          @NonNull ProgressBar progressBar,
                                          @NonNull RecyclerView recyclerView,
                                          @NonNull ImageView sortButton,
                                          @NonNull ImageView filterButton,
                                          @NonNull TextView emptyTextView,
                                          @NonNull RelativeLayout errorLayout,
                                          @NonNull TextView titleView) {
        this.rootView = rootView;
        this.listLayout = listLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.sortButton = sortButton;
        this.filterButton = filterButton;
        this.emptyTextView = emptyTextView;
        this.errorLayout = errorLayout;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Same object as getRoot, typed as RelativeLayout so callers avoid a cast.
     */
    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static SiqFragmentArticlesListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqFragmentArticlesListBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // With false, the inflater returns the layout's own root instead of attaching it; a given
        // parent only supplies layout params.
        View root = inflater.inflate(LayoutIds.siqFragmentArticlesList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqFragmentArticlesListBinding bind(@NonNull View rootView) {
        int id;
        // Any break leaves this labeled block for the throw below, with id holding the failed
        // lookup. For example, if sortButton is absent, listLayout, progressBar and recyclerView
        // are found, id is ViewIds.sortButton at the break, and the message names it. Lookups run
        // in field order, so only the first missing view is reported.
        missingId:
        {
            id = ViewIds.listLayout;
            LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (listLayout == null) {
                break missingId;
            }

            id = ViewIds.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.sortButton;
            ImageView sortButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (sortButton == null) {
                break missingId;
            }

            id = ViewIds.filterButton;
            ImageView filterButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }

            id = ViewIds.emptyTextView;
            TextView emptyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyTextView == null) {
                break missingId;
            }

            id = ViewIds.errorLayout;
            RelativeLayout errorLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            // titleView is filled from ViewIds.listTitleView, not ViewIds.titleView as in the
            // article-info binding, so this layout must use that id.
            id = ViewIds.listTitleView;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout; any other root type
            // throws ClassCastException here.
            return new SiqFragmentArticlesListBinding((RelativeLayout) rootView, listLayout,
                    progressBar, recyclerView, sortButton, filterButton, emptyTextView, errorLayout,
                    titleView);
        }
        // Reached only through a break; getResourceName converts the numeric id into its readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
