/*
 * Holds direct references to the views of the contact_item layout: an ImageView and two
 * MaterialTextViews under a RelativeLayout root. Both inflate overloads inflate the layout and
 * pass it to bind. bind looks up each child by ID and throws on the first one missing, so any
 * instance it returns has every field set. Callers read the public fields rather than searching
 * the view tree again.
 */
package com.landarix.help.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class ContactItemBinding implements ViewBinding {
    @NonNull
    public final ImageView image;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final MaterialTextView subtitle;

    @NonNull
    public final MaterialTextView title;

    public ContactItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull MaterialTextView materialTextView, @NonNull MaterialTextView materialTextView2) {
        this.root = relativeLayout;
        this.image = imageView;
        this.title = materialTextView;
        this.subtitle = materialTextView2;
    }

    @NonNull
    public static ContactItemBinding bind(@NonNull View view) {
        // i holds the ID of the lookup being tried, so a failed check throws with that view's
        // name; for example, if contact_image is found but contact_title is not, the error reports
        // contact_title and contact_subtitle is never searched.
        int i = R.id.contact_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.contact_title;
            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, i);
            if (materialTextView != null) {
                i = R.id.contact_subtitle;
                MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                if (materialTextView2 != null) {
                    // The cast assumes the layout's top element is a RelativeLayout; any other
                    // type throws ClassCastException here.
                    return new ContactItemBinding((RelativeLayout) view, imageView, materialTextView, materialTextView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ContactItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ContactItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed only so the inflater can apply its layout parameters; the view is
        // added below only when z is true, and then viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.contact_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
