/*
 * Gives typed access to the views of a tab item layout: a ConstraintLayout root, an indicator view
 * and a title text. Both inflate overloads inflate the layout and pass the new root to bind. bind
 * can also be called on a view inflated elsewhere. It looks up each child by id and builds the
 * instance, so callers do not repeat those lookups. All fields are final and set once in the
 * constructor, so a built binding keeps the same three views for its whole life.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import app.base2.MessageResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TattooMateriaTablayoutItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * 标识图
     */
    @NonNull
    public final View indicatorView;

    /**
     * 标题文本
     */
    @NonNull
    public final MaterialTextView titleText;

    public TattooMateriaTablayoutItemBinding(@NonNull ConstraintLayout rootView, @NonNull View indicatorView, @NonNull MaterialTextView titleText) {
        this.rootView = rootView;
        this.indicatorView = indicatorView;
        this.titleText = titleText;
    }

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
    public static TattooMateriaTablayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TattooMateriaTablayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params; attachToRoot
        // stays false and addView below does the attaching, so parent must be non-null whenever
        // attachToParent is true.
        final View root = inflater.inflate(MessageResources.LayoutRes.tattooMateriaTablayoutItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TattooMateriaTablayoutItemBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id for the error below.
        int id;
        // Lookups run in order, indicator first, so when both views are absent the error names the
        // indicator id and not the title id.
        missingId: {
            id = MessageResources.IdRes.homePageToolBox;
            View indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }

            id = MessageResources.IdRes.tabTitleText;
            MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new TattooMateriaTablayoutItemBinding((ConstraintLayout) rootView, indicatorView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
