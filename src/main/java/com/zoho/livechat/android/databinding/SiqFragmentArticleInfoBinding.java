/*
 * Holds typed references to the views of the article-info layout so callers can use them without
 * repeated id lookups. inflate builds the view tree from LayoutIds.siqFragmentArticleInfo, adds it
 * to a parent if asked, and hands the root to bind. bind finds each of the fourteen required
 * children by id and passes them, with the root, to the constructor. If any lookup returns null,
 * bind stops at that view and throws a NullPointerException naming its resource, so a binding
 * returned by bind has every field set.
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

import com.zoho.livechat.android.ResourceIds.LayoutIds;
import com.zoho.livechat.android.ResourceIds.ViewIds;
import com.zoho.livechat.android.ui.customviews.ArticleWebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Every field is final and set once; the binding only points at views that belong to the inflated
 * tree and creates none itself.
 */
public final class SiqFragmentArticleInfoBinding implements ViewBinding {
    /**
     * Top-level RelativeLayout of the inflated layout; getRoot and getRootView both return this
     * same object.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout feedbackLayout;

    @NonNull
    public final ArticleWebView webView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView shareButton;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView likeButton;

    @NonNull
    public final ImageView dislikeButton;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView authorView;

    /**
     * Stores the given views without checking them; bind is the path that looks them up and
     * ensures none is null before calling this.
     */
    public SiqFragmentArticleInfoBinding(@NonNull RelativeLayout rootView,
                                         @NonNull RelativeLayout contentLayout,
                                         @NonNull View divider,
                                         @NonNull LinearLayout feedbackLayout,
                                         @NonNull ArticleWebView webView,
                                         @NonNull ProgressBar progressBar,
                                         @NonNull ImageView backButton,
                                         @NonNull ImageView shareButton,
                                         @NonNull LinearLayout actionsLayout,
                                         @NonNull TextView titleView,
                                         @NonNull ImageView likeButton,
                                         @NonNull ImageView dislikeButton,
                                         @NonNull LinearLayout footerLayout,
                                         @NonNull TextView dateView,
                                         @NonNull TextView authorView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.feedbackLayout = feedbackLayout;
        this.webView = webView;
        this.progressBar = progressBar;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.actionsLayout = actionsLayout;
        this.titleView = titleView;
        this.likeButton = likeButton;
        this.dislikeButton = dislikeButton;
        this.footerLayout = footerLayout;
        this.dateView = dateView;
        this.authorView = authorView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns the same object as getRoot, but typed as RelativeLayout so callers can use its
     * layout API without a cast.
     */
    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static SiqFragmentArticleInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqFragmentArticleInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view itself, so the call returns the
        // layout's own root rather than the parent; a given parent only supplies layout params.
        View root = inflater.inflate(LayoutIds.siqFragmentArticleInfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqFragmentArticleInfoBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block straight to the throw below, with id
        // still holding the id that was not found. For example, if webView is absent, the first
        // three lookups succeed, id is ViewIds.webView when break runs, and the message names that
        // resource. Lookups run in field order, so when several views are missing only the first
        // is reported.
        missingId:
        {
            id = ViewIds.remote;
            // The id is named remote but fills contentLayout; a view with this id but of another
            // type makes the cast throw ClassCastException before the null check runs.
            RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.feedbackLayout;
            LinearLayout feedbackLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (feedbackLayout == null) {
                break missingId;
            }

            id = ViewIds.webView;
            ArticleWebView webView = (ArticleWebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = ViewIds.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.backButton;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ViewIds.shareButton;
            ImageView shareButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = ViewIds.actionsLayout;
            LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }

            id = ViewIds.titleView;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.likeButton;
            ImageView likeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (likeButton == null) {
                break missingId;
            }

            id = ViewIds.dislikeButton;
            ImageView dislikeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (dislikeButton == null) {
                break missingId;
            }

            id = ViewIds.footerLayout;
            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ViewIds.dateView;
            TextView dateView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }

            id = ViewIds.authorView;
            TextView authorView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (authorView == null) {
                break missingId;
            }

            // rootView is cast to RelativeLayout here, so binding a tree whose root is of another
            // type fails with ClassCastException even when all children are found.
            return new SiqFragmentArticleInfoBinding((RelativeLayout) rootView, contentLayout,
                    divider, feedbackLayout, webView, progressBar, backButton, shareButton,
                    actionsLayout, titleView, likeButton, dislikeButton, footerLayout, dateView,
                    authorView);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
