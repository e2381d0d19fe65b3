/*
 * Wraps the faq_answer_item layout, whose root is itself a MaterialTextView, so no child lookup is
 * needed. bind only checks for null and casts. Both fields then point at the same view.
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

public final class FaqAnswerItemBinding implements ViewBinding {
    @NonNull
    public final MaterialTextView primaryText;

    @NonNull
    public final MaterialTextView rootView;

    public FaqAnswerItemBinding(@NonNull MaterialTextView materialTextView, @NonNull MaterialTextView materialTextView2) {
        this.rootView = materialTextView;
        this.primaryText = materialTextView2;
    }

    @NonNull
    public static FaqAnswerItemBinding bind(@NonNull View view) {
        // A null view fails here with a NullPointerException whose message is "rootView", before
        // the cast is reached.
        Objects.requireNonNull(view, "rootView");
        MaterialTextView materialTextView = (MaterialTextView) view;
        // The same object is passed twice, so primaryText and getRoot return one and the same text
        // view.
        return new FaqAnswerItemBinding(materialTextView, materialTextView);
    }

    @NonNull
    public static FaqAnswerItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FaqAnswerItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.faq_answer_item, viewGroup, false);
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
