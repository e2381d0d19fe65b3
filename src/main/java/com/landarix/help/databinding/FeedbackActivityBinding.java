/*
 * Binds the feedback_activity layout, whose ConstraintLayout root holds two buttons, two EditText
 * inputs, a LinearLayout and a RelativeLayout container, a RecyclerView, a ThemeToolbar and three
 * text views. inflate builds the tree and hands it to bind. bind resolves all eleven children one
 * after another and only then calls the constructor. Because bind either returns a full instance
 * or throws, code reading the public fields never sees a null.
 */
package com.landarix.help.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class FeedbackActivityBinding implements ViewBinding {
    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final EditText firstInput;

    @NonNull
    public final MaterialTextView firstText;

    @NonNull
    public final LinearLayout linearContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout relativeContainer;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final EditText secondInput;

    @NonNull
    public final MaterialTextView secondText;

    @NonNull
    public final MaterialTextView thirdText;

    @NonNull
    public final ThemeToolbar toolbar;

    /**
     * Views are passed by position, and several share a type: two MaterialButtons, two EditTexts
     * and three MaterialTextViews. Swapping two arguments of the same type still compiles but
     * binds the wrong widgets, so callers must keep the order used in bind.
     */
    public FeedbackActivityBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2, @NonNull EditText editText, @NonNull EditText editText2, @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout, @NonNull RecyclerView recyclerView2, @NonNull ThemeToolbar themeToolbar, @NonNull MaterialTextView materialTextView, @NonNull MaterialTextView materialTextView2, @NonNull MaterialTextView materialTextView3) {
        this.root = constraintLayout;
        this.firstButton = materialButton;
        this.secondButton = materialButton2;
        this.firstInput = editText;
        this.secondInput = editText2;
        this.linearContainer = linearLayout;
        this.relativeContainer = relativeLayout;
        this.recyclerView = recyclerView2;
        this.toolbar = themeToolbar;
        this.firstText = materialTextView;
        this.secondText = materialTextView2;
        this.thirdText = materialTextView3;
    }

    @NonNull
    public static FeedbackActivityBinding bind(@NonNull View view) {
        // Lookups run in a fixed order: first button, second button, first input, second input,
        // linear container, relative container, recycler view, toolbar, then the first, second and
        // third texts. i is reassigned before each one, and the first absent view ends the chain;
        // for example, if both buttons and both inputs resolve but feedback_linear_container does
        // not, the message names that container and no later view is searched.
        int i = R.id.feedback_first_button;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, i);
        if (materialButton != null) {
            i = R.id.feedback_second_button;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, i);
            if (materialButton2 != null) {
                i = R.id.feedback_first_input;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
                if (editText != null) {
                    i = R.id.feedback_second_input;
                    EditText editText2 = (EditText) ViewBindings.findChildViewById(view, i);
                    if (editText2 != null) {
                        i = R.id.feedback_linear_container;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout != null) {
                            i = R.id.feedback_relative_container;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                            if (relativeLayout != null) {
                                i = R.id.feedback_recycler_view;
                                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                if (recyclerView2 != null) {
                                    // The toolbar uses the plain toolbar ID rather than a
                                    // feedback_ one, the same ID the FAQ and manual bindings look
                                    // up in their own layouts.
                                    i = R.id.toolbar;
                                    ThemeToolbar themeToolbar = (ThemeToolbar) ViewBindings.findChildViewById(view, i);
                                    if (themeToolbar != null) {
                                        i = R.id.feedback_first_text;
                                        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                        if (materialTextView != null) {
                                            i = R.id.feedback_second_text;
                                            MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                            if (materialTextView2 != null) {
                                                i = R.id.feedback_third_text;
                                                MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                                if (materialTextView3 != null) {
                                                    // The cast assumes the layout's top element is a
                                                    // ConstraintLayout; otherwise ClassCastException is
                                                    // thrown, even though all eleven lookups succeeded.
                                                    return new FeedbackActivityBinding((ConstraintLayout) view, materialButton, materialButton2, editText, editText2, linearLayout, relativeLayout, recyclerView2, themeToolbar, materialTextView, materialTextView2, materialTextView3);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored ID into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FeedbackActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FeedbackActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is given to the inflater so layout parameters come from it, but attaching is
        // left to the explicit addView below. That call needs a non-null viewGroup whenever z is
        // true.
        View inflate = layoutInflater.inflate(R.layout.feedback_activity, viewGroup, false);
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
