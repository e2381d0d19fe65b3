package com.landarix.help.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

import m.N_2;
import m.P_2;

import res.R;

/**
 * The root of faq_answer_item is itself the text view, so rootView and primaryText always refer to
 * the same object.
 */
public final class FaqAnswerItemBinding implements ViewBinding {
    @N_2
    public final MaterialTextView primaryText;

    @N_2
    public final MaterialTextView rootView;

    public FaqAnswerItemBinding(@N_2 MaterialTextView materialTextView, @N_2 MaterialTextView materialTextView2) {
        this.rootView = materialTextView;
        this.primaryText = materialTextView2;
    }

    @N_2
    public static FaqAnswerItemBinding bind(@N_2 View view) {
        // No child lookups are needed. A null view fails here with the message "rootView", and a
        // view of another type fails the cast below.
        Objects.requireNonNull(view, "rootView");
        MaterialTextView materialTextView = (MaterialTextView) view;
        return new FaqAnswerItemBinding(materialTextView, materialTextView);
    }

    @N_2
    public static FaqAnswerItemBinding inflate(@N_2 LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @N_2
    public static FaqAnswerItemBinding inflate(@N_2 LayoutInflater layoutInflater, @P_2 ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.faq_answer_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @N_2
    public View C() {
        return this.rootView;
    }

    @N_2
    public MaterialTextView getRoot() {
        return this.rootView;
    }
}
