/*
 * Binds the message loading dialog item layout. Its ConstraintLayout root holds a progress bar, a
 * loading container, a divider and a loading text. bind casts the root first and reuses it as
 * contentLayout, then finds the other four children in order, throwing with the missing view's
 * resource name at the first failure. The inflate overloads inflate the layout detached, attach it
 * on request, and then call bind.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemMessageLoadingDialogBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout loadingContainer;

    @NonNull
    public final View loadingDivider;

    @NonNull
    public final MobilistenTextView loadingText;

    public ItemMessageLoadingDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ProgressBar progressBar,
            @NonNull ConstraintLayout loadingContainer,
            @NonNull View loadingDivider,
            @NonNull MobilistenTextView loadingText
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.loadingContainer = loadingContainer;
        this.loadingDivider = loadingDivider;
        this.loadingText = loadingText;
    }

    /** Throws if a required child view is missing, naming its resource. */
    @NonNull
    public static ItemMessageLoadingDialogBinding bind(@NonNull View view) {
        ConstraintLayout root;
        int id;
        // The cast runs before any lookup, so a view that is not a ConstraintLayout fails with
        // ClassCastException even if every child is present.
        root = (ConstraintLayout) view;
        // the root view is also the content layout
        ConstraintLayout contentLayout = root;
        // Lookups run in the order progress_bar, loading_container, loading_divider, loading_text.
        // id tracks the current lookup; for example, if the first two are found and
        // loading_divider is absent, id still holds R.id.loading_divider and the exception names
        // it.
        id = R.id.progress_bar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            id = R.id.loading_container;
            ConstraintLayout loadingContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (loadingContainer != null) {
                id = R.id.loading_divider;
                View loadingDivider = ViewBindings.findChildViewById(view, id);
                if (loadingDivider != null) {
                    id = R.id.loading_text;
                    MobilistenTextView loadingText = (MobilistenTextView) ViewBindings.findChildViewById(view, id);
                    if (loadingText != null) {
                        return new ItemMessageLoadingDialogBinding(root, contentLayout, progressBar,
                                loadingContainer, loadingDivider, loadingText);
                    }
                }
            }
        }
        // Reached only when a lookup returns null. getResourceName gives the full
        // package:type/entry name of the missing ID.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static ItemMessageLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageLoadingDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated detached so that the returned view is the layout root that bind expects, rather
        // than the parent.
        View root = inflater.inflate(R.layout.item_message_loading_dialog, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

}
