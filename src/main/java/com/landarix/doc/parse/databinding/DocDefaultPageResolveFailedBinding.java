/*
 * Holds the views of the doc_default_page_resolve_failed layout, a LinearLayout root with one
 * required MaterialButton, created either by inflating the layout or by binding an existing view.
 */
package com.landarix.doc.parse.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class DocDefaultPageResolveFailedBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton button;

    public DocDefaultPageResolveFailedBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocDefaultPageResolveFailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocDefaultPageResolveFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the view afterwards so bind receives the layout's
        // own root; attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.doc_default_page_resolve_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocDefaultPageResolveFailedBinding bind(@NonNull View rootView) {

        int id = R.id.button;
        // A missing button throws with the ID's resource name; a root that is not a LinearLayout
        // fails the cast below with ClassCastException.
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new DocDefaultPageResolveFailedBinding((LinearLayout) rootView, button);
    }
}
