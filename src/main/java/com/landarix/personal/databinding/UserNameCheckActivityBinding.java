/*
 * Binds the user_name_check_activity layout, resolving a ConstraintLayout root and five
 * descendants (a confirm button, an image, a ThemeToolbar and two text views) into final fields.
 * inflate creates the tree and passes it to bind. bind returns a binding only when all five ids
 * are found and throws otherwise, so fields are never null once the object exists.
 */
package com.landarix.personal.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class UserNameCheckActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ThemeToolbar toolbar;

    /**
     * Filled from the label_text id.
     */
    @NonNull
    public final MaterialTextView titleText;

    /**
     * Filled from hint_text, the same id name that PersonalDetailsActivityBinding maps to its
     * subtitleText.
     */
    @NonNull
    public final MaterialTextView hintText;

    public UserNameCheckActivityBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton confirmButton, @NonNull ImageView iconImage, @NonNull ThemeToolbar toolbar,
            @NonNull MaterialTextView titleText, @NonNull MaterialTextView hintText) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.iconImage = iconImage;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.hintText = hintText;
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
    public static UserNameCheckActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout attributes produce no LayoutParams and the view is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserNameCheckActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies LayoutParams here; when attachToParent is true, it must be
        // non-null, and the view is added before bind checks it.
        View root = inflater.inflate(res.R.layout.user_name_check_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserNameCheckActivityBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // Lookups run in the order confirm_button, icon_image, toolbar, label_text, hint_text. If
        // both icon_image and hint_text are absent, only icon_image is reported, because the first
        // break ends the search.
        missingId: {
            id = res.R.id.confirm_button;
            MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = res.R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = res.R.id.toolbar;
            ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = res.R.id.label_text;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = res.R.id.hint_text;
            MaterialTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new UserNameCheckActivityBinding((ConstraintLayout) rootView, confirmButton, iconImage, toolbar,
                    titleText, hintText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
