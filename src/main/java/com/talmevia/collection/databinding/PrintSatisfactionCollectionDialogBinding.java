/*
 * Holds typed references to the views of the satisfaction-collection dialog layout. inflate
 * expands the layout resource and hands the result to bind. bind looks up each required child by
 * resource id and builds the binding, and it throws if any child is absent. The view passed to
 * bind is cast to ConstraintLayout, so the layout's root must be one. getRoot and getRootView both
 * return that root.
 */
package com.talmevia.collection.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import singleNameAlt.CollectionResources;

public final class PrintSatisfactionCollectionDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final EditText commentInput;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final RecyclerView problemList;

    @NonNull
    public final RecyclerView satisfactionList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView hintText;

    /**
     * Stores each view as given; bind passes them in the same order as its lookups run.
     */
    public PrintSatisfactionCollectionDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton materialButton, @NonNull ConstraintLayout constraintLayout2, @NonNull EditText editText, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.submitButton = materialButton;
        this.contentLayout = constraintLayout2;
        this.commentInput = editText;
        this.closeIcon = imageView;
        this.logoImage = imageView2;
        this.problemList = recyclerView;
        this.satisfactionList = recyclerView2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.hintText = textView3;
    }

    @NonNull
    public static PrintSatisfactionCollectionDialogBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that, when a lookup returns null, the exception
        // after the nested checks names exactly that id; the first missing view ends the chain and
        // later ids are never checked.
        int id = CollectionResources.id.C1;
        MaterialButton findViewById = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (findViewById != null) {
            id = CollectionResources.id.W1;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                id = CollectionResources.id.z3;
                EditText findViewById2 = (EditText) ViewBindings.findChildViewById(view, id);
                if (findViewById2 != null) {
                    id = CollectionResources.id.X4;
                    ImageView findViewById3 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (findViewById3 != null) {
                        id = CollectionResources.id.n5;
                        ImageView findViewById4 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (findViewById4 != null) {
                            id = CollectionResources.id.R8;
                            RecyclerView findViewById5 = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (findViewById5 != null) {
                                id = CollectionResources.id.S8;
                                RecyclerView findViewById6 = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                if (findViewById6 != null) {
                                    id = CollectionResources.id.Um;
                                    TextView findViewById7 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (findViewById7 != null) {
                                        id = CollectionResources.id.tn;
                                        TextView findViewById8 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (findViewById8 != null) {
                                            id = CollectionResources.id.xn;
                                            TextView findViewById9 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (findViewById9 != null) {
                                                // Reached only when all ten lookups found a view;
                                                // the root itself is cast rather than looked up, so
                                                // a root of another type fails with a
                                                // ClassCastException instead.
                                                return new PrintSatisfactionCollectionDialogBinding((ConstraintLayout) view, findViewById, constraintLayout, findViewById2, findViewById3, findViewById4, findViewById5, findViewById6, findViewById7, findViewById8, findViewById9);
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
        // Example: if the third lookup returns null, id still holds the EditText id, and its
        // resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static PrintSatisfactionCollectionDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attach, so the root gets no layout params from a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PrintSatisfactionCollectionDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Always inflated with attachToRoot false, so the parent only supplies layout params; the
        // view is added explicitly below only when z is true, which then requires a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(CollectionResources.layout.f2, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // The binding is built after any attach, so a missing child still throws even though the
        // view was already added to the parent.
        return bind(inflate);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Same root as getRoot, but typed as ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}
