/*
 * Gives typed access to a tab item layout's ConstraintLayout root, indicator view and title text.
 * The inflate overloads inflate the layout resource and, when asked, add the root to a parent.
 * Both then call bind, which can also be used on a root inflated elsewhere. bind finds the
 * children by id, stops at the first one not found, and builds the binding only when both exist.
 * The constructor does no checks of its own and simply assigns the three final fields.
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

public final class TemplatesTablayoutItemBinding implements ViewBinding {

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

    public TemplatesTablayoutItemBinding(@NonNull ConstraintLayout rootView, @NonNull View indicatorView, @NonNull MaterialTextView titleText) {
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
    public static TemplatesTablayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplatesTablayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the item root, not the parent; the manual
        // addView afterwards needs a non-null parent whenever attachToParent is true.
        final View root = inflater.inflate(MessageResources.LayoutRes.templatesTablayoutItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplatesTablayoutItemBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id for the error below.
        int id;
        missingId: {
            // The indicator comes from the homePageToolBox id and the title from tabTitleText; a
            // layout lacking either makes bind throw.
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

            // Reached only after both lookups succeed; the ConstraintLayout cast throws if the
            // layout root has another type.
            return new TemplatesTablayoutItemBinding((ConstraintLayout) rootView, indicatorView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
