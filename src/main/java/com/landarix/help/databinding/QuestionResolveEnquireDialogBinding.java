package com.landarix.help.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import m.N_2;
import m.P_2;

import res.R;

/**
 * Views of question_resolve_enquire_dialog, whose root must be a ConstraintLayout.
 */
public final class QuestionResolveEnquireDialogBinding implements ViewBinding {
    @N_2
    public final AppCompatTextView appText;

    @N_2
    public final ImageView image;

    @N_2
    public final ConstraintLayout root;

    @N_2
    public final TextView secondText;

    @N_2
    public final TextView firstText;

    /**
     * Constructor order is image, firstText, appText, secondText, which differs from field
     * declaration order. bind passes them in this same order.
     */
    public QuestionResolveEnquireDialogBinding(@N_2 ConstraintLayout constraintLayout, @N_2 ImageView imageView, @N_2 TextView textView, @N_2 AppCompatTextView appCompatTextView, @N_2 TextView textView2) {
        this.root = constraintLayout;
        this.image = imageView;
        this.firstText = textView;
        this.appText = appCompatTextView;
        this.secondText = textView2;
    }

    @N_2
    public static QuestionResolveEnquireDialogBinding bind(@N_2 View view) {
        // dialog_image is shared with QuestionNotResolveDialogBinding, unlike the enquire_ ids
        // below. The lookup order decides which missing id the exception reports.
        int i = R.id.dialog_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.enquire_first_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.enquire_app_text;
                // The view under enquire_app_text must be an AppCompatTextView, or this cast
                // throws ClassCastException.
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView != null) {
                    i = R.id.enquire_second_text;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        return new QuestionResolveEnquireDialogBinding((ConstraintLayout) view, imageView, textView, appCompatTextView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @N_2
    public static QuestionResolveEnquireDialogBinding inflate(@N_2 LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @N_2
    public static QuestionResolveEnquireDialogBinding inflate(@N_2 LayoutInflater layoutInflater, @P_2 ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the view is added to viewGroup only when z is true, which
        // requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.question_resolve_enquire_dialog, viewGroup, false);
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
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
