/*
 * Binds the views of a tab item layout with a ConstraintLayout root, an indicator view and a title
 * text. Each inflate overload reads the layout and ends in bind, which may also be called directly
 * with an existing root. bind looks up the two children by id in a fixed order and checks each
 * result before going on. Only when both are found does it call the constructor, which just stores
 * the references. Every instance is immutable, so the same binding always points at the same three
 * views.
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

public final class TattooTextMateriaTablayoutItemBinding implements ViewBinding {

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

    public TattooTextMateriaTablayoutItemBinding(@NonNull ConstraintLayout rootView, @NonNull View indicatorView, @NonNull MaterialTextView titleText) {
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
    public static TattooTextMateriaTablayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root without parent layout params; callers must add it to a container
        // themselves if they need it on screen.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TattooTextMateriaTablayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only for layout params; attaching happens below
        // through addView, which requires a non-null parent when attachToParent is true.
        final View root = inflater.inflate(MessageResources.LayoutRes.tattooTextMateriaTablayoutItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TattooTextMateriaTablayoutItemBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id for the error below.
        int id;
        missingId: {
            id = MessageResources.IdRes.homePageToolBox;
            View indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }

            id = MessageResources.IdRes.tabTitleText;
            // A view with this id that is not a MaterialTextView makes this cast throw
            // ClassCastException instead of reaching the missing-view error.
            MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a layout with a different root type fails
            // here.
            return new TattooTextMateriaTablayoutItemBinding((ConstraintLayout) rootView, indicatorView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
