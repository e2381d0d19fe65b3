/*
 * Holds the views of the online_resolve_activity layout: a LinearLayout root with a toolbar, an
 * image, a space, a ConstraintLayout and five text views for title, subtitle, price, state and
 * action. Instances come from inflate, which inflates the layout and passes its root to bind, or
 * from bind directly on an existing view. bind resolves every view by ID and builds the binding
 * only when all nine are found.
 */
package com.landarix.doc.parse.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class OnlineResolveActivityBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final Space space;

    @NonNull
    public final ThemeToolbar toolbar;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView priceText;

    @NonNull
    public final MaterialTextView stateText;

    @NonNull
    public final MaterialTextView actionText;

    /**
     * Takes views already resolved by bind; every argument is expected to be non-null and of the
     * declared type.
     */
    public OnlineResolveActivityBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull Space space, @NonNull ThemeToolbar toolbar, @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText, @NonNull MaterialTextView priceText, @NonNull MaterialTextView stateText, @NonNull MaterialTextView actionText) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.imageView = imageView;
        this.space = space;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.stateText = stateText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnlineResolveActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineResolveActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so that bind gets the layout root rather than parent,
        // and is added to parent only when asked; a true flag with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.online_resolve_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnlineResolveActivityBinding bind(@NonNull View rootView) {

        // Each lookup reassigns id before searching, so when a view is missing and the nested ifs
        // fall through, id still holds that view's ID. Lookups stop at the first miss in this
        // order: constraint_layout, image_view, space, toolbar, then the five text views.
        int id = R.id.constraint_layout;
        // findChildViewById searches the descendants of rootView, not rootView itself, and each
        // cast assumes the ID belongs to the matching widget type.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout != null) {

            id = R.id.image_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {

                id = R.id.space;
                Space space = (Space) ViewBindings.findChildViewById(rootView, id);
                if (space != null) {

                    id = R.id.toolbar;
                    ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {

                        id = R.id.title_text;
                        MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {

                            id = R.id.subtitle_text;
                            MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {

                                id = R.id.price_text;
                                MaterialTextView priceText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                if (priceText != null) {

                                    id = R.id.state_text;
                                    MaterialTextView stateText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (stateText != null) {

                                        id = R.id.action_text;
                                        MaterialTextView actionText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (actionText != null) {

                                            // Reached only when all nine views were found; the
                                            // root must itself be a LinearLayout or the cast
                                            // throws ClassCastException.
                                            return new OnlineResolveActivityBinding((LinearLayout) rootView, constraintLayout, imageView, space, toolbar, titleText, subtitleText, priceText, stateText, actionText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if constraint_layout, image_view and space are found but toolbar is not, id is
        // R.id.toolbar here and the message names that resource, so only the first missing view is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
