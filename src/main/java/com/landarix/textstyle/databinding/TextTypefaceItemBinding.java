/*
 * Binds the text_typeface_item layout, a ConstraintLayout root with eight required child views,
 * into one object with typed final fields. Both inflate overloads inflate the layout unattached
 * and hand it to bind. bind looks up each child by ID and throws on the first one that is absent,
 * so a binding returned by bind holds all nine views. getRoot and getRootLayout return the same
 * root layout.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.yxslib.widget.imageview.SquareShapeableImageView;

public final class TextTypefaceItemBinding implements ViewBinding {

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final AppCompatImageView checkIcon;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView lockIcon;

    @NonNull
    public final SquareShapeableImageView previewImage;

    @NonNull
    public final ConstraintLayout badgeLayout;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView titleText;

    /**
     * Stores the references as given, with no checks; bind is the path that ensures every one was
     * found.
     */
    public TextTypefaceItemBinding(@NonNull ConstraintLayout root, @NonNull LottieAnimationView animation, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout badgeLayout, @NonNull AppCompatImageView checkIcon, @NonNull SquareShapeableImageView previewImage, @NonNull AppCompatImageView lockIcon, @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText) {
        this.root = root;
        this.animation = animation;
        this.contentLayout = contentLayout;
        this.badgeLayout = badgeLayout;
        this.checkIcon = checkIcon;
        this.previewImage = previewImage;
        this.lockIcon = lockIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static TextTypefaceItemBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup returns null it still holds the ID
        // that failed, and the exception after the nested checks reports that ID.
        int id = R.id.animation;
        // The ID is looked up among the root's child views; the cast assumes the layout declares
        // this ID on a LottieAnimationView, otherwise ClassCastException is thrown.
        LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
        if (animation != null) {
            id = R.id.content_layout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (contentLayout != null) {
                id = R.id.badge_layout;
                ConstraintLayout badgeLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (badgeLayout != null) {
                    id = R.id.check_icon;
                    AppCompatImageView checkIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (checkIcon != null) {
                        id = R.id.preview_image;
                        SquareShapeableImageView previewImage = (SquareShapeableImageView) ViewBindings.findChildViewById(view, id);
                        if (previewImage != null) {
                            id = R.id.lock_icon;
                            AppCompatImageView lockIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                            if (lockIcon != null) {
                                id = R.id.title_text;
                                MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                                if (titleText != null) {
                                    id = R.id.subtitle_text;
                                    MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                                    if (subtitleText != null) {
                                        // Only reached when all eight lookups succeed. The root is
                                        // cast to ConstraintLayout, so a different root type
                                        // throws here. The arguments follow the constructor's
                                        // order, which differs from the field declaration order.
                                        return new TextTypefaceItemBinding((ConstraintLayout) view, animation, contentLayout, badgeLayout, checkIcon, previewImage, lockIcon, titleText, subtitleText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if animation and content_layout are found but badge_layout is not, id still
        // equals R.id.badge_layout, and the message ends with that resource's full name from
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TextTypefaceItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is passed, so the root's layout attributes are not turned into layout
        // parameters during inflation.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.root;
    }

    @NonNull
    public static TextTypefaceItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attach set to false lets the inflater build layout parameters
        // from the parent without adding the view; the add is done explicitly below instead.
        View inflate = layoutInflater.inflate(R.layout.text_typeface_item, viewGroup, false);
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
