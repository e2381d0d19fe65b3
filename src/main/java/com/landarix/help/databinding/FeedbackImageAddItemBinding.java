/*
 * Wraps the feedback_image_add_item layout, whose single root view is a MaterialTextView. bind
 * does no ID lookups: it checks the view for null, casts it, and stores the same instance as both
 * rootView and primaryText.
 */
package com.landarix.help.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class FeedbackImageAddItemBinding implements ViewBinding {
    @NonNull
    public final MaterialTextView primaryText;

    @NonNull
    public final MaterialTextView rootView;

    public FeedbackImageAddItemBinding(@NonNull MaterialTextView materialTextView, @NonNull MaterialTextView materialTextView2) {
        this.rootView = materialTextView;
        this.primaryText = materialTextView2;
    }

    @NonNull
    public static FeedbackImageAddItemBinding bind(@NonNull View view) {
        // A null argument throws NullPointerException with the message "rootView"; a non-null view
        // of another class fails at the cast instead.
        Objects.requireNonNull(view, "rootView");
        MaterialTextView materialTextView = (MaterialTextView) view;
        return new FeedbackImageAddItemBinding(materialTextView, materialTextView);
    }

    @NonNull
    public static FeedbackImageAddItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent and without attaching, so placing the view is left to the
        // caller.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FeedbackImageAddItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.feedback_image_add_item, viewGroup, false);
        // viewGroup must be non-null whenever z is true.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public MaterialTextView getRoot() {
        return this.rootView;
    }
}
