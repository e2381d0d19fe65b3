/*
 * Binds the question_resolve_enquire_dialog layout, a ConstraintLayout root with an ImageView, two
 * plain TextViews and an AppCompatTextView. bind looks up the image, first text, app text and
 * second text in that order. The inflate overloads end in bind, so every instance they return has
 * all four children.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class QuestionResolveEnquireDialogBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView appText;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView firstText;

    /**
     * The two TextView parameters sit on either side of the AppCompatTextView. Swapping them still
     * compiles but binds the wrong texts, so follow the order used in bind.
     */
    public QuestionResolveEnquireDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull AppCompatTextView appCompatTextView, @NonNull TextView textView2) {
        this.root = constraintLayout;
        this.image = imageView;
        this.firstText = textView;
        this.appText = appCompatTextView;
        this.secondText = textView2;
    }

    @NonNull
    public static QuestionResolveEnquireDialogBinding bind(@NonNull View view) {
        // If the image and enquire_first_text resolve but enquire_app_text does not, i holds
        // enquire_app_text and the exception names it. enquire_second_text is then never searched.
        int i = R.id.dialog_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.enquire_first_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.enquire_app_text;
                // The cast requires the view under enquire_app_text to be an AppCompatTextView; a
                // plain TextView there would throw ClassCastException.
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

    @NonNull
    public static QuestionResolveEnquireDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static QuestionResolveEnquireDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // viewGroup supplies layout parameters only. It must be non-null when z is true, because
        // the view is added to it below.
        View inflate = layoutInflater.inflate(R.layout.question_resolve_enquire_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
