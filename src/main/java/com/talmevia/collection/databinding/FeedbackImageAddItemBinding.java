/*
 * Binds the image-add item layout from CollectionResources.LayoutIds.feedbackImageAddItem, whose
 * whole tree is a single MaterialTextView. No child lookup is done: bind casts the root and stores
 * it in both fields, so addText and label refer to one object.
 */
package com.talmevia.collection.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import singleNameAlt.CollectionResources;

/**
 * FeedbackImageAddItemBinding 是反馈图片添加项的ViewBinding实现类。
 */
public final class FeedbackImageAddItemBinding implements ViewBinding {
    
    // 根视图
    @NonNull
    public final MaterialTextView addText;

    // 标签文本（与根视图为同一视图）
    @NonNull
    public final MaterialTextView label;

    /**
     * The two arguments are expected to be the same view when built through bind.
     */
    public FeedbackImageAddItemBinding(@NonNull MaterialTextView addText, @NonNull MaterialTextView label) {
        this.addText = addText;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return addText;
    }

    @NonNull
    public MaterialTextView getRootLayout() {
        return addText;
    }

    @NonNull
    public static FeedbackImageAddItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackImageAddItemBinding inflate(
        @NonNull LayoutInflater inflater, 
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false so the call returns the MaterialTextView itself; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(CollectionResources.LayoutIds.feedbackImageAddItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails with a NullPointerException whose message is "rootView" if given null, and with
     * ClassCastException if the root is not a MaterialTextView.
     */
    @NonNull
    public static FeedbackImageAddItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        MaterialTextView rootMaterialTextView = (MaterialTextView) rootView;
        // The one view fills both fields, so no ID lookup and no missing-view error can occur
        // here.
        return new FeedbackImageAddItemBinding(rootMaterialTextView, rootMaterialTextView);
    }
}
