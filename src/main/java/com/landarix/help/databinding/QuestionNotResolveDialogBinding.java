/*
 * Binds the question_not_resolve_dialog layout, a ConstraintLayout root with two ImageViews and
 * three TextViews. bind resolves the five children in a fixed order and builds the binding only
 * after the last one succeeds. The inflate overloads funnel into bind.
 */
package com.landarix.help.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class QuestionNotResolveDialogBinding implements ViewBinding {
    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * The two ImageViews and three TextViews are passed by position, so arguments of the same type
     * can be swapped without a compile error. The order here matches the lookup order in bind.
     */
    public QuestionNotResolveDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.root = constraintLayout;
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
    }

    @NonNull
    public static QuestionNotResolveDialogBinding bind(@NonNull View view) {
        // The first image is found under dialog_image rather than a not_resolve_ ID. The enquire
        // dialog binding looks up its image under the same ID.
        int i = R.id.dialog_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.not_resolve_second_image;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                // The texts are resolved first, second, third. For example, if both images and
                // not_resolve_first_text resolve but not_resolve_second_text does not, i holds the
                // second text's ID, the exception names it, and the third text is never searched.
                i = R.id.not_resolve_first_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.not_resolve_second_text;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = R.id.not_resolve_third_text;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            // The cast fails with ClassCastException if the layout's top element
                            // is not a ConstraintLayout.
                            return new QuestionNotResolveDialogBinding((ConstraintLayout) view, imageView, imageView2, textView, textView2, textView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static QuestionNotResolveDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static QuestionNotResolveDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.question_not_resolve_dialog, viewGroup, false);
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
