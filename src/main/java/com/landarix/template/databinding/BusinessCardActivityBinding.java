/*
 * Holds typed references to the views of the business_card_activity layout: a FrameLayout root
 * with a fragment container, a print toolbar and a business card view. inflate creates the layout
 * and hands it to bind. bind looks up each child by id and throws if any is absent, so a binding
 * returned by bind has all four fields set.
 */
package com.landarix.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import com.landarix.basicres.view.widget.toolbar.PrintToolbar;
import com.landarix.template.view.widget.BusinessCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import template.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BusinessCardActivityBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final PrintToolbar toolbar;

    @NonNull
    public final BusinessCardView cardView;

    public BusinessCardActivityBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView fragmentContainer, @NonNull PrintToolbar toolbar, @NonNull BusinessCardView cardView) {
        root = rootView;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
        this.cardView = cardView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static BusinessCardActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusinessCardActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, and the view is added to parent afterwards only when
        // attachToParent is true, so the root gets bound either way. If attachToParent is true,
        // parent must not be null.
        View root = inflater.inflate(R.layout.business_card_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusinessCardActivityBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the constructor. id keeps the last id
        // tried, so the error names the first missing view; for example, a layout with no toolbar
        // fails on R.id.toolbar.
        missingId: {
            id = R.id.fragment_container;
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            PrintToolbar toolbar = (PrintToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.card_view;
            BusinessCardView cardView = (BusinessCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a FrameLayout.
            return new BusinessCardActivityBinding((FrameLayout) rootView, fragmentContainer, toolbar, cardView);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
