package com.landarix.help.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.textview.MaterialTextView;

import m.N_2;
import m.P_2;

import res.R;

/**
 * Binding for one question row: a RelativeLayout root holding question_text.
 */
public final class FaqQuestionItemBinding implements ViewBinding {
    @N_2
    public final MaterialTextView questionText;

    @N_2
    public final RelativeLayout root;

    public FaqQuestionItemBinding(@N_2 RelativeLayout relativeLayout, @N_2 MaterialTextView materialTextView) {
        this.root = relativeLayout;
        this.questionText = materialTextView;
    }

    @N_2
    public static FaqQuestionItemBinding bind(@N_2 View view) {
        // There is only one required child. If it is missing, the exception below reports
        // question_text by its resource name.
        int i = R.id.question_text;
        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, i);
        if (materialTextView != null) {
            return new FaqQuestionItemBinding((RelativeLayout) view, materialTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @N_2
    public static FaqQuestionItemBinding inflate(@N_2 LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @N_2
    public static FaqQuestionItemBinding inflate(@N_2 LayoutInflater layoutInflater, @P_2 ViewGroup viewGroup, boolean z) {
        // The view is inflated without attaching. Adding to viewGroup happens only when z is true,
        // which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.faq_question_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @N_2
    public View C() {
        return this.root;
    }

    @N_2
    public RelativeLayout getRoot() {
        return this.root;
    }
}
