/*
 * Binds the webpage browse fragment layout to typed fields. inflate builds the views, and bind
 * resolves the URL edit text, the clear and search icons, the ThemeToolbar, the cancel text and
 * the WebView by id. Every view is required, so a layout missing any of them makes bind throw
 * rather than return a partial binding.
 */
package com.landarix.web.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.web.config.R;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

/**
 * Web page browsing Fragment
 */
public final class WebpageBrowseFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText etUrl;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final ThemeToolbar toolbar;

    /**
     * TextView to cancel
     */
    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final WebView wvBrowse;

    public WebpageBrowseFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etUrl,
                                         @NonNull ImageView ivClear, @NonNull ImageView ivSearch,
                                         @NonNull ThemeToolbar toolbar, @NonNull TextView tvCancel,
                                         @NonNull WebView wvBrowse) {
        this.rootView = rootView;
        this.etUrl = etUrl;
        this.ivClear = ivClear;
        this.ivSearch = ivSearch;
        this.toolbar = toolbar;
        this.tvCancel = tvCancel;
        this.wvBrowse = wvBrowse;
    }

    /**
     * Both root getters return the same ConstraintLayout; getRoot only widens it to View for the
     * interface.
     */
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
    public static WebpageBrowseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root's layout parameters are inflated
        // without a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebpageBrowseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told never to attach; adding to parent happens only on request, and then
        // parent must be non-null.
        View root = inflater.inflate(R.layout.webpage_browse_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebpageBrowseFragmentBinding bind(@NonNull View rootView) {
        // Lookups run in field order, and each first records its id, so the exception names the
        // first view not found. For example, it names iv_search when et_url and iv_clear exist but
        // iv_search does not.
        int id;
        missingId: {
            id = R.id.et_url;
            EditText etUrl = ViewBindings.findChildViewById(rootView, id);
            if (etUrl == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.wv_browse;
            WebView wvBrowse = ViewBindings.findChildViewById(rootView, id);
            if (wvBrowse == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the cast requires the root to be a
            // ConstraintLayout.
            return new WebpageBrowseFragmentBinding((ConstraintLayout) rootView, etUrl, ivClear, ivSearch, toolbar,
                    tvCancel, wvBrowse);
        }
        // Converts the numeric id to its resource name so the NullPointerException message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
