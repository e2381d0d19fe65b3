/*
 * Binds the score item layout from CollectionResources.LayoutIds.npsScoreItem, whose whole tree is
 * one ShapeTextView. bind casts the root and stores it in both fields, so scoreButton and
 * scoreText are the same object and no child lookup can fail.
 */
package com.talmevia.collection.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.shape.view.ShapeTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import singleNameAlt.CollectionResources;

/**
 * NpsScoreItemBinding 是NPS评分项的ViewBinding实现类。
 */
public final class NpsScoreItemBinding implements ViewBinding {

    // 根视图
    @NonNull
    public final ShapeTextView scoreButton;

    // 评分文本（与根视图为同一视图）
    @NonNull
    public final ShapeTextView scoreText;

    /**
     * Built through bind, both arguments are the same view.
     */
    public NpsScoreItemBinding(
            @NonNull ShapeTextView scoreButton,
            @NonNull ShapeTextView scoreText
    ) {
        this.scoreButton = scoreButton;
        this.scoreText = scoreText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return scoreButton;
    }

    /**
     * Returns the same view as getRoot, typed as ShapeTextView.
     */
    @NonNull
    public ShapeTextView getRootView() {
        return scoreButton;
    }

    @NonNull
    public static NpsScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NpsScoreItemBinding inflate(
            @NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false so the ShapeTextView itself is returned; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(CollectionResources.LayoutIds.npsScoreItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws a NullPointerException with message "rootView" for null input, and ClassCastException
     * if the root is not a ShapeTextView.
     */
    @NonNull
    public static NpsScoreItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ShapeTextView rootShapeTextView = (ShapeTextView) rootView;
        return new NpsScoreItemBinding(rootShapeTextView, rootShapeTextView);
    }
}
