/*
 * Binds the typeface_empty_layout layout, a ConstraintLayout root with one MaterialTextView,
 * message_text. inflate creates the layout without attaching it, adds it to viewGroup only when
 * attachToParent is true, and hands it to bind. bind finds the text view by ID and casts the root,
 * and both getRoot and getRootLayout then return that root.
 */
package com.landarix.textstyle.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class TypefaceEmptyLayoutBinding implements ViewBinding {

    @NonNull
    public final MaterialTextView messageText;

    @NonNull
    public final ConstraintLayout root;

    public TypefaceEmptyLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialTextView materialTextView) {
        this.root = constraintLayout;
        this.messageText = materialTextView;
    }

    @NonNull
    public static TypefaceEmptyLayoutBinding bind(@NonNull View view) {
        int id = R.id.message_text;
        // If message_text is absent, the lookup returns null and the code falls through to the
        // exception, whose message carries the full resource name for that ID.
        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, id);
        if (materialTextView != null) {
            return new TypefaceEmptyLayoutBinding((ConstraintLayout) view, materialTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TypefaceEmptyLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.root;
    }

    @NonNull
    public static TypefaceEmptyLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Example: inflate(inflater, parent, true) inflates against parent for layout parameters,
        // then calls parent.addView once; with false, the caller adds the returned root itself.
        View inflate = layoutInflater.inflate(R.layout.typeface_empty_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
