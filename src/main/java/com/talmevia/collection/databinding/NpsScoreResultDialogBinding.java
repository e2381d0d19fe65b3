/*
 * Binds the result dialog layout from CollectionResources.LayoutIds.npsScoreResultDialog: a
 * ShapeConstraintLayout root with three image icons, two ShapeTextView buttons, two
 * AppCompatTextViews and a Guideline. inflate creates the tree and passes the root to bind. bind
 * checks the eight children by CollectionResources.ViewIds in a fixed order and throws a
 * NullPointerException naming the first ID that is not found. All references are final and fixed
 * once built.
 */
package com.talmevia.collection.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import singleNameAlt.CollectionResources;

/**
 * NpsScoreResultDialogBinding 是NPS评分结果对话框的ViewBinding实现类。
 */
public final class NpsScoreResultDialogBinding implements ViewBinding {
    
    // 根布局
    @NonNull public final ShapeConstraintLayout rootLayout;

    // 顶部图标
    @NonNull public final AppCompatImageView topIcon;

    // 结果图标
    @NonNull public final AppCompatImageView resultIcon;

    // 关闭按钮
    @NonNull public final AppCompatImageView closeIcon;

    // 确认按钮
    @NonNull public final ShapeTextView confirmButton;

    // 重试按钮
    @NonNull public final ShapeTextView retryButton;

    // 标题文本
    @NonNull public final AppCompatTextView titleText;

    // 消息文本
    @NonNull public final AppCompatTextView messageText;

    // 中间辅助线
    @NonNull public final Guideline middleGuide;

    /**
     * Stores the views unchecked; bind guarantees each is non-null before calling this.
     */
    public NpsScoreResultDialogBinding(
        @NonNull ShapeConstraintLayout rootLayout,
        @NonNull AppCompatImageView topIcon,
        @NonNull AppCompatImageView resultIcon,
        @NonNull AppCompatImageView closeIcon,
        @NonNull ShapeTextView confirmButton,
        @NonNull ShapeTextView retryButton,
        @NonNull AppCompatTextView titleText,
        @NonNull AppCompatTextView messageText,
        @NonNull Guideline middleGuide
    ) {
        this.rootLayout = rootLayout;
        this.topIcon = topIcon;
        this.resultIcon = resultIcon;
        this.closeIcon = closeIcon;
        this.confirmButton = confirmButton;
        this.retryButton = retryButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.middleGuide = middleGuide;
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
     * Inflates with no parent, so the root stays detached with no container layout params.
     */
    @NonNull
    public static NpsScoreResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NpsScoreResultDialogBinding inflate(
        @NonNull LayoutInflater inflater, 
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false so the call returns the root rather than the parent; parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(CollectionResources.LayoutIds.npsScoreResultDialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ShapeConstraintLayout, since it is cast to one after all eight lookups
     * succeed.
     */
    @NonNull
    public static NpsScoreResultDialogBinding bind(@NonNull View rootView) {
        // Holds the ID currently being resolved so the failure message identifies it.
        int id;
        // Every null check exits this labeled block to the one throw below.
        missingId: {
            // Field and ID names differ for three views: closeIcon comes from backIcon, titleText
            // from resultTitleText and messageText from subtitleText; the IDs here decide which
            // layout view each field holds.
            id = CollectionResources.ViewIds.topIcon;
            AppCompatImageView topIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (topIcon != null) {
                id = CollectionResources.ViewIds.resultIcon;
                AppCompatImageView resultIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (resultIcon != null) {
                    id = CollectionResources.ViewIds.backIcon;
                    AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (closeIcon != null) {
                        id = CollectionResources.ViewIds.confirmButton;
                        ShapeTextView confirmButton = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
                        if (confirmButton != null) {
                            id = CollectionResources.ViewIds.retryButton;
                            ShapeTextView retryButton = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
                            if (retryButton != null) {
                                id = CollectionResources.ViewIds.resultTitleText;
                                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    id = CollectionResources.ViewIds.subtitleText;
                                    AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (messageText != null) {
                                        // The Guideline is required like any other view; if it
                                        // alone is missing, id is
                                        // CollectionResources.ViewIds.middleGuide and the binding
                                        // is not created.
                                        id = CollectionResources.ViewIds.middleGuide;
                                        Guideline middleGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                        if (middleGuide != null) {
                                            // Reached only when all eight lookups returned
                                            // non-null views.
                                            return new NpsScoreResultDialogBinding(
                                                (ShapeConstraintLayout) rootView,
                                                topIcon,
                                                resultIcon,
                                                closeIcon,
                                                confirmButton,
                                                retryButton,
                                                titleText,
                                                messageText,
                                                middleGuide
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only a failed lookup reaches this point.
            break missingId;
        }
        // Converts the ID to its resource name for a readable error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
