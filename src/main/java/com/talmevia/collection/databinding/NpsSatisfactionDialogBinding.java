/*
 * Binds the dialog layout from CollectionResources.LayoutIds.npsSatisfactionDialog, a
 * ShapeConstraintLayout root with seven required children: two image icons, an option
 * RecyclerView, three AppCompatTextViews and a ShapeTextView button. inflate creates the tree and
 * delegates to bind. bind resolves the children by CollectionResources.ViewIds in a fixed order
 * and throws a NullPointerException naming the first missing ID. Several fields take their view
 * from an ID with a different name, so the lookup lines in bind are the reference for which layout
 * view backs which field.
 */
package com.talmevia.collection.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import singleNameAlt.CollectionResources;

/**
 * NpsSatisfactionDialogBinding 是NPS满意度对话框的ViewBinding实现类。
 */
public final class NpsSatisfactionDialogBinding implements ViewBinding {
    
    // 根布局
    @NonNull public final ShapeConstraintLayout rootLayout;

    // 关闭按钮
    @NonNull public final AppCompatImageView closeIcon;

    // 返回按钮
    @NonNull public final AppCompatImageView backIcon;

    // 选项列表
    @NonNull public final RecyclerView optionList;

    // 标题文本
    @NonNull public final AppCompatTextView titleText;

    // 描述文本
    @NonNull public final AppCompatTextView descText;

    // 提交按钮
    @NonNull public final ShapeTextView submitButton;

    // 跳过按钮
    @NonNull public final AppCompatTextView skipText;

    /**
     * Assigns the views unchecked; bind has already rejected any missing view.
     */
    public NpsSatisfactionDialogBinding(
        @NonNull ShapeConstraintLayout rootLayout,
        @NonNull AppCompatImageView closeIcon,
        @NonNull AppCompatImageView backIcon,
        @NonNull RecyclerView optionList,
        @NonNull AppCompatTextView titleText,
        @NonNull AppCompatTextView descText,
        @NonNull ShapeTextView submitButton,
        @NonNull AppCompatTextView skipText
    ) {
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.backIcon = backIcon;
        this.optionList = optionList;
        this.titleText = titleText;
        this.descText = descText;
        this.submitButton = submitButton;
        this.skipText = skipText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Same object as getRoot, typed as ShapeConstraintLayout.
     */
    @NonNull
    public ShapeConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, leaving the root detached and without container layout params.
     */
    @NonNull
    public static NpsSatisfactionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NpsSatisfactionDialogBinding inflate(
        @NonNull LayoutInflater inflater, 
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false so the root is returned rather than the parent; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(CollectionResources.LayoutIds.npsSatisfactionDialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ShapeConstraintLayout, or the final cast throws ClassCastException.
     */
    @NonNull
    public static NpsSatisfactionDialogBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the error names the view that came back null.
        int id;
        // Any failed check leaves this labeled block and reaches the shared throw.
        missingId: {
            // closeIcon is read from the topIcon ID; the same mismatch applies to titleText
            // (headerText), submitButton (sendButton) and skipText (subtitleText).
            id = CollectionResources.ViewIds.topIcon;
            AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIcon != null) {
                id = CollectionResources.ViewIds.backIcon;
                AppCompatImageView backIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (backIcon != null) {
                    id = CollectionResources.ViewIds.optionList;
                    RecyclerView optionList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (optionList != null) {
                        id = CollectionResources.ViewIds.headerText;
                        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = CollectionResources.ViewIds.descText;
                            AppCompatTextView descText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (descText != null) {
                                id = CollectionResources.ViewIds.sendButton;
                                ShapeTextView submitButton = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
                                if (submitButton != null) {
                                    // If every earlier view resolves but this one is missing, id
                                    // is CollectionResources.ViewIds.subtitleText, and that name
                                    // appears in the message even though the field is skipText.
                                    id = CollectionResources.ViewIds.subtitleText;
                                    AppCompatTextView skipText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (skipText != null) {
                                        // Reached only when all seven lookups returned views.
                                        return new NpsSatisfactionDialogBinding(
                                            (ShapeConstraintLayout) rootView,
                                            closeIcon,
                                            backIcon,
                                            optionList,
                                            titleText,
                                            descText,
                                            submitButton,
                                            skipText
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only a null lookup gets here.
            break missingId;
        }
        // Resolves the numeric ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
