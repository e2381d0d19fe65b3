/*
 * Binds the detail_theme_item layout, whose root is itself a MaterialTextView with no children to
 * look up. inflate creates the view and bind only checks it for null before wrapping it, so both
 * getRoot and getRootView return that one text view.
 */
package com.landarix.education.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.education.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DetailThemeItemBinding implements ViewBinding {
    @NonNull
    public final MaterialTextView rootView;

    public DetailThemeItemBinding(@NonNull MaterialTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public MaterialTextView getRootView() {
        return rootView;
    }

    @NonNull
    public static DetailThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailThemeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_theme_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailThemeItemBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView" instead of producing a binding that
        // holds null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a MaterialTextView; a different view type fails this cast.
        return new DetailThemeItemBinding((MaterialTextView) rootView);
    }
}
