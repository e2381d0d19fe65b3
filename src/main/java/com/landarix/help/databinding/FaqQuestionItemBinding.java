/*
 * Binds the faq_question_item layout, a RelativeLayout root with one MaterialTextView child.
 * Inflation goes through the three-argument inflate, which calls bind. bind fetches the
 * question_text child and builds the instance only when that child exists.
 */
package com.landarix.help.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class FaqQuestionItemBinding implements ViewBinding {
    @NonNull
    public final MaterialTextView questionText;

    @NonNull
    public final RelativeLayout root;

    public FaqQuestionItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull MaterialTextView materialTextView) {
        this.root = relativeLayout;
        this.questionText = materialTextView;
    }

    @NonNull
    public static FaqQuestionItemBinding bind(@NonNull View view) {
        int i = R.id.question_text;
        // A null result means the view has no question_text child. The method then throws with
        // that resource name rather than returning a partly filled binding.
        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, i);
        if (materialTextView != null) {
            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new FaqQuestionItemBinding((RelativeLayout) view, materialTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FaqQuestionItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FaqQuestionItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.faq_question_item, viewGroup, false);
        // When z is true, viewGroup must be non-null, because the view is added to it.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
