/*
 * Binds the personal_details_activity layout: its ConstraintLayout root and eleven descendants,
 * among them a ThemeToolbar and a CardView, are resolved once and exposed as final fields. inflate
 * builds the tree and forwards it to bind. bind either returns a binding whose every field is
 * non-null or throws with the name of the first id it could not find. Several fields are filled
 * from ids whose names differ from the field names, so the id used in bind, not the field name,
 * decides which view a field refers to.
 */
package com.landarix.personal.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PersonalDetailsActivityBinding implements ViewBinding {
    /**
     * bind casts the root view to ConstraintLayout; a root of any other class throws
     * ClassCastException before any field is set.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final CardView cardView;

    /**
     * Filled from details_avatar_image, which is a different id from the one behind iconImage.
     */
    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView badgeImage;

    /**
     * Filled from the avatar_image id. The view with that id here must be an AppCompatImageView or
     * a subclass, or the assignment in bind throws.
     */
    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final ThemeToolbar toolbar;

    @NonNull
    public final MaterialTextView titleText;

    /**
     * Filled from hint_text.
     */
    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView valueText;

    /**
     * Filled from bottom_divider.
     */
    @NonNull
    public final View divider;

    /**
     * Stores the views unchecked; bind passes only views it has already found non-null.
     */
    public PersonalDetailsActivityBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout contentLayout,
            @NonNull CardView cardView, @NonNull ImageView avatarImage, @NonNull ImageView badgeImage,
            @NonNull AppCompatImageView iconImage, @NonNull ThemeToolbar toolbar, @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView subtitleText, @NonNull MaterialTextView valueText, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.cardView = cardView;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.iconImage = iconImage;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // Same object as getRoot, but typed as ConstraintLayout so callers need no cast.
        return rootLayout;
    }

    @NonNull
    public static PersonalDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no LayoutParams from its XML layout attributes
        // and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for LayoutParams generation; attaching is done separately so the
        // returned view is always the layout's own root.
        View root = inflater.inflate(res.R.layout.personal_details_activity, parent, false);
        // A true flag needs a non-null parent, and the view is added before bind validates it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalDetailsActivityBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // Example: if details_card is absent, the header and content lookups succeed, id is then
        // set to the details_card id, the null check breaks out, and the message after the block
        // reports that id's resource name.
        missingId: {
            id = res.R.id.details_header_layout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = res.R.id.details_content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = res.R.id.details_card;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = res.R.id.details_avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = res.R.id.details_badge_image;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = res.R.id.avatar_image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = res.R.id.toolbar;
            ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = res.R.id.details_title_text;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = res.R.id.hint_text;
            MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = res.R.id.details_value_text;
            MaterialTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = res.R.id.bottom_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // All eleven lookups succeeded; the root cast and the typed assignments above are the
            // only remaining ways to fail.
            return new PersonalDetailsActivityBinding((ConstraintLayout) rootView, headerLayout, contentLayout,
                    cardView, avatarImage, badgeImage, iconImage, toolbar, titleText, subtitleText, valueText, divider);
        }
        // Turns the last id tried into its package:type/entry name so the error points at a
        // specific layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
