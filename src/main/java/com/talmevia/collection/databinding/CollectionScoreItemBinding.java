/*
 * Binds the score-item layout from CollectionResources.LayoutIds.collectionScoreItem, a
 * ConstraintLayout root with a single required TextView. inflate creates it and calls bind, which
 * throws a NullPointerException naming the missing ID if scoreText is not found.
 */
package com.talmevia.collection.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import singleNameAlt.CollectionResources;

/**
 * CollectionScoreItemBinding 是集合评分项的ViewBinding实现类。
 */
public final class CollectionScoreItemBinding implements ViewBinding {
    
    // 根布局
    @NonNull
    public final ConstraintLayout rootLayout;

    // 评分文本
    @NonNull
    public final TextView scoreText;

    /**
     * Stores both views as given, with no checks of its own.
     */
    public CollectionScoreItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView scoreText) {
        this.rootLayout = rootLayout;
        this.scoreText = scoreText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, leaving the root detached and without container layout params.
     */
    @NonNull
    public static CollectionScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollectionScoreItemBinding inflate(
        @NonNull LayoutInflater inflater, 
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false so the inflated root is returned; when attachToParent is true,
        // parent must be non-null for the addView call.
        View root = inflater.inflate(CollectionResources.LayoutIds.collectionScoreItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a ConstraintLayout and to contain a view with
     * CollectionResources.ViewIds.scoreText.
     */
    @NonNull
    public static CollectionScoreItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block keeps the same single-exit failure shape as the other bindings, even
        // though there is only one lookup.
        missingId: {
            id = CollectionResources.ViewIds.scoreText;
            TextView scoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (scoreText != null) {
                return new CollectionScoreItemBinding((ConstraintLayout) rootView, scoreText);
            }
            break missingId;
        }
        // On failure, id can only be the scoreText ID, so the message always names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
