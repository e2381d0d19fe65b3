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
 * The root of feedback_image_add_item is the text view itself, so rootView and primaryText are one
 * object.
 */
public final class FeedbackImageAddItemBinding implements ViewBinding {
    @N_2
    public final MaterialTextView primaryText;

    @N_2
    public final MaterialTextView rootView;

    public FeedbackImageAddItemBinding(@N_2 MaterialTextView materialTextView, @N_2 MaterialTextView materialTextView2) {
        this.rootView = materialTextView;
        this.primaryText = materialTextView2;
    }

    @N_2
    public static FeedbackImageAddItemBinding bind(@N_2 View view) {
        // A null view throws NullPointerException with the message "rootView". A root of another
        // type fails the cast with ClassCastException.
        Objects.requireNonNull(view, "rootView");
        MaterialTextView materialTextView = (MaterialTextView) view;
        return new FeedbackImageAddItemBinding(materialTextView, materialTextView);
    }

    @N_2
    public static FeedbackImageAddItemBinding inflate(@N_2 LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @N_2
    public static FeedbackImageAddItemBinding inflate(@N_2 LayoutInflater layoutInflater, @P_2 ViewGroup viewGroup, boolean z) {
        // The view is inflated without attaching. Adding happens only when z is true, which then
        // requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.feedback_image_add_item, viewGroup, false);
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
