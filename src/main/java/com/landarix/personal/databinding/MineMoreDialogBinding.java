/*
 * Ties the mine_more_dialog layout to typed references for its RelativeLayout root and eleven
 * descendant views, so callers reach them as final fields rather than through repeated lookups.
 * Both inflate overloads build the view tree and hand it to bind. bind resolves every child by id
 * and either returns a fully populated binding or throws, so no field of a constructed binding
 * holds null. The object keeps no other state, and bind can also be called directly on a root that
 * was inflated elsewhere.
 */
package com.landarix.personal.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.hjq.shape.view.ShapeImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MineMoreDialogBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind casts the view it receives to RelativeLayout, so a root of
     * another class fails there with a ClassCastException.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ShapeImageView avatarImage;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView nameText;

    @NonNull
    public final MaterialTextView valueText;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final AppCompatImageView closeIcon;

    /**
     * Nothing is checked here; bind passes only views it has already found non-null, and a direct
     * caller must keep that same contract.
     */
    public MineMoreDialogBinding(@NonNull RelativeLayout rootLayout, @NonNull ConstraintLayout headerLayout,
            @NonNull ConstraintLayout bodyLayout, @NonNull ConstraintLayout footerLayout,
            @NonNull ShapeImageView avatarImage, @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView subtitleText, @NonNull MaterialTextView nameText,
            @NonNull MaterialTextView valueText, @NonNull View dividerTop, @NonNull View dividerBottom,
            @NonNull AppCompatImageView closeIcon) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
        this.valueText = valueText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.closeIcon = closeIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Satisfies ViewBinding with the root typed as View; getRootLayout returns the same object
        // typed as RelativeLayout.
        return rootLayout;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static MineMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no ViewGroup from which to build LayoutParams for the
        // root's layout attributes, and the view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineMoreDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can create LayoutParams from the layout root's
        // attributes. Attachment is always false here and is done by hand below, so inflate
        // returns the layout's own root and not the parent.
        View root = inflater.inflate(res.R.layout.mine_more_dialog, parent, false);
        // attachToParent true needs a non-null parent; addView runs before bind, so if bind
        // throws, the view is already attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineMoreDialogBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // Each failed lookup breaks out of this labelled block while id still holds the resource
        // id just tried, and the code after the block turns that id into a name. Example: if the
        // header and body layouts are found but more_footer_layout is not, id equals the footer id
        // at the break and the exception names it.
        missingId: {
            id = res.R.id.more_header_layout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = res.R.id.more_body_layout;
            ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = res.R.id.more_footer_layout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = res.R.id.avatar_image;
            ShapeImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = res.R.id.more_title_text;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = res.R.id.more_subtitle_text;
            MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = res.R.id.more_name_text;
            MaterialTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = res.R.id.more_value_text;
            MaterialTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = res.R.id.top_divider;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = res.R.id.bottom_divider;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = res.R.id.close_icon;
            AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed. Each generic lookup result is cast to
            // its declared type at assignment, so a view with the right id but the wrong class
            // fails with ClassCastException, not with the missing-view error.
            return new MineMoreDialogBinding((RelativeLayout) rootView, headerLayout, bodyLayout, footerLayout,
                    avatarImage, titleText, subtitleText, nameText, valueText, dividerTop, dividerBottom, closeIcon);
        }
        // getResourceName gives the full package:type/entry form of the failing id, so the message
        // names the layout entry instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
