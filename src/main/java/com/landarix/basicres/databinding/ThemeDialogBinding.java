/*
 * Binds a dialog layout made of a ConstraintLayout root, four text views and two plain views. The
 * inflate overloads load the layout, optionally add it to a parent, and always end in bind. bind
 * can also take a root inflated elsewhere. It resolves the six children by id in declaration
 * order: the four texts first, then the two plain views. It constructs the binding only when every
 * one is found. A missing child ends bind with an exception that names the first missing id, so no
 * binding is ever built with a null field.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import app.base2.MessageResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ThemeDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView firstText;

    @NonNull
    public final MaterialTextView secondText;

    @NonNull
    public final MaterialTextView thirdText;

    @NonNull
    public final MaterialTextView fourthText;

    @NonNull
    public final View firstView;

    @NonNull
    public final View secondView;

    /**
     * Stores the seven references as given, with no checks; bind is the path that guarantees they
     * are non-null.
     */
    public ThemeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView firstText, @NonNull MaterialTextView secondText, @NonNull MaterialTextView thirdText, @NonNull MaterialTextView fourthText, @NonNull View firstView, @NonNull View secondView) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ThemeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the full overload with a null parent and no attaching, giving a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThemeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is only used for layout params; attaching is done below with addView and
        // needs a non-null parent when attachToParent is true.
        final View root = inflater.inflate(MessageResources.LayoutRes.themeDialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThemeDialogBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id for the error below.
        int id;
        // The six lookups run in field order and each failure exits at once. For example, with
        // thirdText and secondView both absent, id still holds thirdText's id when the block is
        // left, so only that one is reported.
        missingId: {
            id = MessageResources.IdRes.firstText;
            MaterialTextView firstText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = MessageResources.IdRes.secondText;
            MaterialTextView secondText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = MessageResources.IdRes.thirdText;
            MaterialTextView thirdText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = MessageResources.IdRes.fourthText;
            MaterialTextView fourthText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = MessageResources.IdRes.firstView;
            // firstView and secondView are typed as plain View, so unlike the four text views they
            // need no cast and accept any view type.
            View firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }

            id = MessageResources.IdRes.secondView;
            View secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws after all six children were
            // found.
            return new ThemeDialogBinding((ConstraintLayout) rootView, firstText, secondText, thirdText, fourthText, firstView, secondView);
        }
        // Resolves the failing id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
