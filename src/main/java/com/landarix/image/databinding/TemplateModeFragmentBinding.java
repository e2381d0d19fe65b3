/*
 * Turns the template_mode_fragment layout into one object holding typed references to its root
 * RelativeLayout and four inner views. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required view by id and calls the constructor only after every
 * lookup has succeeded, so a binding built this way never holds a missing view.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.image.multi.view.widget.TemplateEditView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 模板模式 Fragment
 * Template mode Fragment
 */
public final class TemplateModeFragmentBinding implements ViewBinding {
    // 根布局
    // Root layout
    @NonNull
    public final RelativeLayout rootView;

    // 容器布局
    // Container layout
    @NonNull
    public final ConstraintLayout container;

    // 模板面板
    // Template panel
    @NonNull
    public final LinearLayout templatePanel;

    // 模板列表
    // Template list
    @NonNull
    public final RecyclerView templateList;

    // 模板编辑视图
    // Template edit view
    @NonNull
    public final TemplateEditView templateEdit;

    /**
     * Stores the views exactly as given and checks none of them; only bind makes sure each one was
     * found, so a caller building a binding directly has to do that itself.
     */
    public TemplateModeFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout clContainer,
            @NonNull LinearLayout llTemplatePanel,
            @NonNull RecyclerView rvTemplateList,
            @NonNull TemplateEditView vTemplateEdit) {
        this.rootView = rootView;
        this.container = clContainer;
        this.templatePanel = llTemplatePanel;
        this.templateList = rvTemplateList;
        this.templateEdit = vTemplateEdit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static TemplateModeFragmentBinding inflate(
        @NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes have no container to build params from,
        // and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateModeFragmentBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root rather than parent, while
        // parent still supplies the layout params; attaching is then done by hand, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.template_mode_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateModeFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block to the throw below, and id always holds the
        // last id tried, so the message names the first view that was not found.
        missingId: {
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.template_panel;
            LinearLayout templatePanel = ViewBindings.findChildViewById(rootView, id);
            if (templatePanel == null) {
                break missingId;
            }

            id = R.id.template_list;
            RecyclerView templateList = ViewBindings.findChildViewById(rootView, id);
            if (templateList == null) {
                break missingId;
            }

            id = R.id.template_edit;
            TemplateEditView templateEdit = ViewBindings.findChildViewById(rootView, id);
            if (templateEdit == null) {
                break missingId;
            }

            return new TemplateModeFragmentBinding((RelativeLayout) rootView, container,
                templatePanel, templateList, templateEdit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
