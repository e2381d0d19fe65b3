/*
 * Binds the picture-item layout loaded from CollectionResources.LayoutIds.collectionPictureItem,
 * whose root must be a ConstraintLayout, to seven typed child references: a card, two nested
 * layouts, three images and a caption. inflate creates the view tree and delegates to bind. bind
 * checks each child by its CollectionResources.ViewIds entry in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Instances are immutable, and getRoot
 * and getRootLayout return the same root.
 */
package com.talmevia.collection.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import singleNameAlt.CollectionResources;

/**
 * CollectionPictureItemBinding 是集合图片项的ViewBinding实现类。
 */
public final class CollectionPictureItemBinding implements ViewBinding {
    
    // 根布局
    @NonNull public final ConstraintLayout rootLayout;

    // 卡片视图
    @NonNull public final CardView cardView;

    // 主容器布局
    @NonNull public final ConstraintLayout layout;

    // 信息布局
    @NonNull public final ConstraintLayout infoLayout;

    // 图片视图
    @NonNull public final ImageView pictureImage;

    // 选中状态图标
    @NonNull public final ImageView selectedIcon;

    // 选中标记图标
    @NonNull public final ImageView checkIcon;

    // 文字说明
    @NonNull public final TextView captionText;

    /**
     * Takes already resolved views and stores them as they are; bind is the route that guarantees
     * none is missing.
     */
    public CollectionPictureItemBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull CardView cardView,
        @NonNull ConstraintLayout layout,
        @NonNull ConstraintLayout infoLayout,
        @NonNull ImageView pictureImage,
        @NonNull ImageView selectedIcon,
        @NonNull ImageView checkIcon,
        @NonNull TextView captionText
    ) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.layout = layout;
        this.infoLayout = infoLayout;
        this.pictureImage = pictureImage;
        this.selectedIcon = selectedIcon;
        this.checkIcon = checkIcon;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout for callers that need layout-specific
     * calls.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root has no container layout params and is not attached.
     */
    @NonNull
    public static CollectionPictureItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollectionPictureItemBinding inflate(
        @NonNull LayoutInflater inflater, 
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false so the call returns the inflated root; parent is passed only so
        // layout params match the container.
        View root = inflater.inflate(CollectionResources.LayoutIds.collectionPictureItem, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds the binding from an inflated tree; the root must be a ConstraintLayout, or the final
     * cast throws ClassCastException.
     */
    @NonNull
    public static CollectionPictureItemBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a failure can name that exact view.
        int id;
        // The labeled block gives all seven null checks one shared exit to the error path below.
        missingId: {
            // Lookups go cardView, layout, infoLayout, pictureImage, selectedIcon, checkIcon,
            // captionText; if only checkIcon is missing, id ends as
            // CollectionResources.ViewIds.checkIcon and captionText is never looked up.
            id = CollectionResources.ViewIds.cardView;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                id = CollectionResources.ViewIds.layout;
                ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (layout != null) {
                    id = CollectionResources.ViewIds.infoLayout;
                    ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (infoLayout != null) {
                        id = CollectionResources.ViewIds.pictureImage;
                        ImageView pictureImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (pictureImage != null) {
                            id = CollectionResources.ViewIds.selectedIcon;
                            ImageView selectedIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (selectedIcon != null) {
                                id = CollectionResources.ViewIds.checkIcon;
                                ImageView checkIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (checkIcon != null) {
                                    id = CollectionResources.ViewIds.captionText;
                                    TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (captionText != null) {
                                        // Reached only when all seven lookups succeeded.
                                        return new CollectionPictureItemBinding(
                                            (ConstraintLayout) rootView,
                                            cardView,
                                            layout,
                                            infoLayout,
                                            pictureImage,
                                            selectedIcon,
                                            checkIcon,
                                            captionText
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only a failed lookup gets here; success returns earlier.
            break missingId;
        }
        // Converts the ID to its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
