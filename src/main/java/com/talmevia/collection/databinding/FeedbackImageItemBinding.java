/*
 * Binds the image item layout from CollectionResources.LayoutIds.feedbackImageItem: a
 * RelativeLayout root holding a ShapeableImageView and a delete ImageView. inflate creates the
 * tree and calls bind. bind looks the two children up by ID, image first, and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.talmevia.collection.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import singleNameAlt.CollectionResources;

/**
 * FeedbackImageItemBinding 是反馈图片项的ViewBinding实现类。
 */
public final class FeedbackImageItemBinding implements ViewBinding {
    
    // 根布局
    @NonNull
    public final RelativeLayout rootLayout;

    // 图片视图
    @NonNull
    public final ShapeableImageView photoImage;

    // 删除图标
    @NonNull
    public final ImageView deleteIcon;

    /**
     * Stores the views as given; bind is what ensures both children exist before this runs.
     */
    public FeedbackImageItemBinding(
        @NonNull RelativeLayout rootLayout,
        @NonNull ShapeableImageView photoImage,
        @NonNull ImageView deleteIcon
    ) {
        this.rootLayout = rootLayout;
        this.photoImage = photoImage;
        this.deleteIcon = deleteIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root is detached and has no container layout params.
     */
    @NonNull
    public static FeedbackImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackImageItemBinding inflate(
        @NonNull LayoutInflater inflater, 
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false so the RelativeLayout root is returned; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(CollectionResources.LayoutIds.feedbackImageItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout, since it is cast to one once both children are found.
     */
    @NonNull
    public static FeedbackImageItemBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup so a failure names the right view.
        int id;
        missingId: {
            // photoImage is resolved from CollectionResources.ViewIds.all; if it is missing,
            // deleteIcon is never looked up and the message names this ID.
            id = CollectionResources.ViewIds.all;
            ShapeableImageView photoImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (photoImage != null) {
                id = CollectionResources.ViewIds.deleteIcon;
                ImageView deleteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (deleteIcon != null) {
                    return new FeedbackImageItemBinding(
                        (RelativeLayout) rootView,
                        photoImage,
                        deleteIcon
                    );
                }
            }
            // Reached only after a null lookup.
            break missingId;
        }
        // Maps the ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
