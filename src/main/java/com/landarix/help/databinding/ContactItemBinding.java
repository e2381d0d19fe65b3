package com.landarix.help.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.textview.MaterialTextView;

import m.N_2;
import m.P_2;

import res.R;

/**
 * Holds the views of one contact_item row. Every field is non-null once bind returns, and root is
 * the inflated view itself.
 */
public final class ContactItemBinding implements ViewBinding {
    @N_2
    public final ImageView image;

    @N_2
    public final RelativeLayout root;

    @N_2
    public final MaterialTextView subtitle;

    @N_2
    public final MaterialTextView title;

    public ContactItemBinding(@N_2 RelativeLayout relativeLayout, @N_2 ImageView imageView, @N_2 MaterialTextView materialTextView, @N_2 MaterialTextView materialTextView2) {
        this.root = relativeLayout;
        this.image = imageView;
        this.title = materialTextView;
        this.subtitle = materialTextView2;
    }

    @N_2
    public static ContactItemBinding bind(@N_2 View view) {
        // i always holds the id of the lookup being tried. When a check fails, the exception below
        // names the first missing view in this order.
        int i = R.id.contact_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.contact_title;
            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, i);
            if (materialTextView != null) {
                i = R.id.contact_subtitle;
                MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                if (materialTextView2 != null) {
                    // title and subtitle share a type, so swapping these arguments would still
                    // compile but show text in the wrong view.
                    return new ContactItemBinding((RelativeLayout) view, imageView, materialTextView, materialTextView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @N_2
    public static ContactItemBinding inflate(@N_2 LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @N_2
    public static ContactItemBinding inflate(@N_2 LayoutInflater layoutInflater, @P_2 ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the parent only supplies layout params. Attaching happens
        // below only when z is true, and z true with a null viewGroup throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.contact_item, viewGroup, false);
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
    public RelativeLayout getRoot() {
        return this.root;
    }
}
