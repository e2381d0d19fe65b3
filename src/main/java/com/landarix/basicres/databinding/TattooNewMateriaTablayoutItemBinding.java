/*
 * Holds the inflated views of a tab item layout: a ConstraintLayout root, an indicator view and a
 * title text. Inflation goes through the inflate overloads, and the two-argument-free form
 * delegates to the full one. The full overload inflates, optionally adds the root to a parent, and
 * always finishes in bind. bind resolves both children by id under the root and then constructs
 * the binding. If a child cannot be found, bind throws and no binding is created, so a caller
 * never receives a partly filled instance.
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

public final class TattooNewMateriaTablayoutItemBinding implements ViewBinding {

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

    public TattooNewMateriaTablayoutItemBinding(@NonNull ConstraintLayout rootView, @NonNull View indicatorView, @NonNull MaterialTextView titleText) {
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
    public static TattooNewMateriaTablayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TattooNewMateriaTablayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching, when requested, is done with
        // addView, and a null parent with attachToParent true fails at that call.
        final View root = inflater.inflate(MessageResources.LayoutRes.tattooNewMateriaTablayoutItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TattooNewMateriaTablayoutItemBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id for the error below.
        int id;
        missingId: {
            // The indicator field is filled from the homePageToolBox id, so the layout must give
            // that id to its indicator view.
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

            return new TattooNewMateriaTablayoutItemBinding((ConstraintLayout) rootView, indicatorView, titleText);
        }
        // id still holds whichever lookup last ran, so the name resolved here is that of the view
        // that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
