package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import app.base2.MessageResources;

import m.N_2;
import m.P_2;

/**
 * Views of the templatesTablayoutItem layout; all fields are non-null after bind.
 */
public final class TemplatesTablayoutItemBinding implements ViewBinding {

    @N_2
    public final ConstraintLayout rootView;

    /**
     * 标识图
     */
    @N_2
    public final View indicatorView;

    /**
     * 标题文本
     */
    @N_2
    public final MaterialTextView titleText;

    public TemplatesTablayoutItemBinding(@N_2 ConstraintLayout rootView, @N_2 View indicatorView, @N_2 MaterialTextView titleText) {
        this.rootView = rootView;
        this.indicatorView = indicatorView;
        this.titleText = titleText;
    }

    @Override
    @N_2
    public View getRoot() {
        return rootView;
    }

    @N_2
    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Without a parent, no container layout params are applied and nothing is attached.
     */
    @N_2
    public static TemplatesTablayoutItemBinding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @N_2
    public static TemplatesTablayoutItemBinding inflate(@N_2 LayoutInflater inflater, @P_2 ViewGroup parent, boolean attachToParent) {
        // A parent only supplies layout params here; attaching is a separate step so bind gets the
        // same root either way.
        final View root = inflater.inflate(MessageResources.LayoutRes.templatesTablayoutItem, parent, false);
        // True needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @N_2
    public static TemplatesTablayoutItemBinding bind(@N_2 View rootView) {
        // A missing view leaves the block with its id for the error below.
        int id;
        missingId: {
            // indicatorView is read from the id homePageToolBox; with both views missing, that id
            // is reported first.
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

            // Fails with ClassCastException unless the root is a ConstraintLayout.
            return new TemplatesTablayoutItemBinding((ConstraintLayout) rootView, indicatorView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
