/*
 * Holds typed references to the dialog layout loaded from
 * CollectionResources.LayoutIds.castCollectionDialog: a root ConstraintLayout plus nine children,
 * namely a submit button, an inner layout, an input field, two icons, a RecyclerView and three
 * texts. inflate loads the layout and passes the root to bind. bind resolves each child by its
 * CollectionResources.ViewIds entry in field-declaration order and stops at the first one missing.
 * A missing view raises a NullPointerException whose message carries that view's resource name.
 * Every field is final and set once in the constructor.
 */
package com.talmevia.collection.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import singleNameAlt.CollectionResources;

/**
 * CastCollectionDialog 布局的视图绑定类
 */
public final class CastCollectionDialogBinding implements ViewBinding {

    /**
     * 根布局视图
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * 提交按钮
     */
    @NonNull
    public final MaterialButton submitButton;

    /**
     * 内容布局
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * 文本输入框
     */
    @NonNull
    public final EditText inputText;

    /**
     * 关闭图标
     */
    @NonNull
    public final ImageView closeIcon;

    /**
     * 帮助图标
     */
    @NonNull
    public final ImageView helpIcon;

    /**
     * 选项列表
     */
    @NonNull
    public final RecyclerView itemList;

    /**
     * 标题文本
     */
    @NonNull
    public final TextView titleText;

    /**
     * 副标题文本
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * 提示文本
     */
    @NonNull
    public final TextView hintText;

    /**
     * Assigns the views as given, with no checks; only bind verifies that every view was found
     * before calling this.
     */
    public CastCollectionDialogBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull MaterialButton submitButton,
        @NonNull ConstraintLayout contentLayout,
        @NonNull EditText inputText,
        @NonNull ImageView closeIcon,
        @NonNull ImageView helpIcon,
        @NonNull RecyclerView itemList,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull TextView hintText
    ) {
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.contentLayout = contentLayout;
        this.inputText = inputText;
        this.closeIcon = closeIcon;
        this.helpIcon = helpIcon;
        this.itemList = itemList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Returns the same root as getRoot, typed as ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root gets no container layout params and stays detached.
     */
    @NonNull
    public static CastCollectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CastCollectionDialogBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing parent with attachToRoot false lets the inflater build matching layout params
        // for the root while still returning the root itself rather than the parent.
        View root = inflater.inflate(CollectionResources.LayoutIds.castCollectionDialog, parent, false);
        // parent must be non-null when attachToParent is true, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, because it is cast to one once all nine children are
     * found.
     */
    @NonNull
    public static CastCollectionDialogBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that, on failure, it identifies the view that was
        // not found.
        int id;
        // Any null lookup falls out of this labeled block to the single throw below.
        missingId: {
            // Lookups run in this fixed order; if submitButton, contentLayout and inputText
            // resolve but closeIcon does not, id equals CollectionResources.ViewIds.closeIcon when
            // the block exits, and helpIcon and the later IDs are never queried.
            id = CollectionResources.ViewIds.submitButton;
            MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (submitButton != null) {
                id = CollectionResources.ViewIds.contentLayout;
                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (contentLayout != null) {
                    id = CollectionResources.ViewIds.inputText;
                    EditText inputText = (EditText) ViewBindings.findChildViewById(rootView, id);
                    if (inputText != null) {
                        id = CollectionResources.ViewIds.closeIcon;
                        ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (closeIcon != null) {
                            id = CollectionResources.ViewIds.helpIcon;
                            ImageView helpIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (helpIcon != null) {
                                id = CollectionResources.ViewIds.itemList;
                                RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (itemList != null) {
                                    id = CollectionResources.ViewIds.titleText;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (titleText != null) {
                                        id = CollectionResources.ViewIds.subtitleText;
                                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (subtitleText != null) {
                                            id = CollectionResources.ViewIds.hintText;
                                            TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (hintText != null) {
                                                // Reached only once all nine lookups returned
                                                // non-null views.
                                                return new CastCollectionDialogBinding(
                                                    (ConstraintLayout) rootView,
                                                    submitButton,
                                                    contentLayout,
                                                    inputText,
                                                    closeIcon,
                                                    helpIcon,
                                                    itemList,
                                                    titleText,
                                                    subtitleText,
                                                    hintText
                                                );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs only after a null lookup, because the success path has already returned.
            break missingId;
        }
        // Resolves the numeric ID to its resource name for the message; getResourceName throws
        // Resources.NotFoundException if the ID has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
