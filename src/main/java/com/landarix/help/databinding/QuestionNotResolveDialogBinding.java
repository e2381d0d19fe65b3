package com.landarix.help.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import m.N_2;
import m.P_2;

import res.R;

/**
 * Views of question_not_resolve_dialog. The root must be a ConstraintLayout, and all six fields
 * are non-null after bind.
 */
public final class QuestionNotResolveDialogBinding implements ViewBinding {
    @N_2
    public final ImageView firstImage;

    @N_2
    public final TextView firstText;

    @N_2
    public final ConstraintLayout root;

    @N_2
    public final ImageView secondImage;

    @N_2
    public final TextView secondText;

    @N_2
    public final TextView thirdText;

    public QuestionNotResolveDialogBinding(@N_2 ConstraintLayout constraintLayout, @N_2 ImageView imageView, @N_2 ImageView imageView2, @N_2 TextView textView, @N_2 TextView textView2, @N_2 TextView textView3) {
        this.root = constraintLayout;
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
    }

    @N_2
    public static QuestionNotResolveDialogBinding bind(@N_2 View view) {
        // firstImage is bound from dialog_image, an id without the not_resolve_ prefix.
        // QuestionResolveEnquireDialogBinding uses the same id, so renaming it in one layout
        // affects this lookup.
        int i = R.id.dialog_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.not_resolve_second_image;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                // The three text lookups follow the images. If any lookup fails, i names the first
                // missing id.
                i = R.id.not_resolve_first_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.not_resolve_second_text;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = R.id.not_resolve_third_text;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            // Argument order is images, then texts. The three TextViews are
                            // interchangeable by type, so a swap compiles but shows text in the
                            // wrong view.
                            return new QuestionNotResolveDialogBinding((ConstraintLayout) view, imageView, imageView2, textView, textView2, textView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @N_2
    public static QuestionNotResolveDialogBinding inflate(@N_2 LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @N_2
    public static QuestionNotResolveDialogBinding inflate(@N_2 LayoutInflater layoutInflater, @P_2 ViewGroup viewGroup, boolean z) {
        // The parent only supplies layout params here. Attaching needs z true and a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.question_not_resolve_dialog, viewGroup, false);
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
