/*
 * Binds the enli_material_select_activity layout: a ConstraintLayout root with a button, two
 * RecyclerViews, a toolbar, two text views and a divider. bind visits the seven ids in a fixed
 * order and stops at the first one that is absent, throwing with that id's resource name. It
 * returns a binding only when every view is present. Each view's lookup, field, constructor
 * parameter and position in the final constructor call correspond one to one.
 */
package com.landarix.education.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.education.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EnliMaterialSelectActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final RecyclerView materialRecycler;

    @NonNull
    public final RecyclerView selectedRecycler;

    @NonNull
    public final ThemeToolbar toolbar;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView countText;

    @NonNull
    public final View divider;

    public EnliMaterialSelectActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton button, @NonNull RecyclerView materialRecycler,
            @NonNull RecyclerView selectedRecycler, @NonNull ThemeToolbar toolbar,
            @NonNull MaterialTextView titleText, @NonNull MaterialTextView countText,
            @NonNull View divider) {
        this.rootLayout = rootView;
        this.button = button;
        this.materialRecycler = materialRecycler;
        this.selectedRecycler = selectedRecycler;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.countText = countText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static EnliMaterialSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnliMaterialSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the returned view; the parent contributes only
        // layout parameters until the optional addView.
        View root = inflater.inflate(R.layout.enli_material_select_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnliMaterialSelectActivityBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.button;
            // button is checked first, so a layout missing several views always reports button
            // before any later id.
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.material_recycler;
            // Two separate lists are bound: material_recycler is checked before selected_recycler,
            // and both must be RecyclerViews.
            RecyclerView materialRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (materialRecycler == null) {
                break missingId;
            }

            id = R.id.selected_recycler;
            RecyclerView selectedRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (selectedRecycler == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.title_text;
            // The two text views are resolved in order title_text, then count_text; each is cast
            // to MaterialTextView.
            MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.count_text;
            MaterialTextView countText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.divider;
            // divider is kept as a plain View, so no cast is applied and any view type is accepted
            // at that id.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The arguments follow the field order. Adding or removing a view means changing the
            // lookup, the field, the constructor parameter and this call together.
            return new EnliMaterialSelectActivityBinding((ConstraintLayout) rootView, button,
                    materialRecycler, selectedRecycler, toolbar, titleText, countText, divider);
        }
        // id still holds the last id that was tried, which is the missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
