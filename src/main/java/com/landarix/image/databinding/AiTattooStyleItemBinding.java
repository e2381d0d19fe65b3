/*
 * Binds the views of the ai_tattoo_style_item layout to final fields. Both inflate methods inflate
 * the layout and defer to bind. bind takes the root as a ShapeConstraintLayout, looks up six
 * children by id in order and builds the binding. The first child not found ends the search with a
 * NullPointerException that carries that id's resource name.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.google.android.material.textview.MaterialTextView;
import com.hjq.shape.layout.ShapeConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class AiTattooStyleItemBinding implements ViewBinding {
    @NonNull
    public final ShapeConstraintLayout rootView;

    /**
     * Same object as rootView: bind assigns the root to both, so no separate child is looked up
     * for this field.
     */
    @NonNull
    public final ShapeConstraintLayout clStyle;

    /**
     * Looked up under id R.id.connectPrinter; each remaining child field uses an id spelled like
     * its field name.
     */
    @NonNull
    public final CardView cvStyle;

    @NonNull
    public final FrameLayout flStyle;

    @NonNull
    public final AppCompatImageView ivNewLabel;

    @NonNull
    public final ImageView ivStyle;

    @NonNull
    public final MaterialTextView tvName;

    @NonNull
    public final View vBorder;

    public AiTattooStyleItemBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull ShapeConstraintLayout clStyle, @NonNull CardView cvStyle,
            @NonNull FrameLayout flStyle, @NonNull AppCompatImageView ivNewLabel,
            @NonNull ImageView ivStyle, @NonNull MaterialTextView tvName, @NonNull View vBorder) {
        this.rootView = rootView;
        this.clStyle = clStyle;
        this.cvStyle = cvStyle;
        this.flStyle = flStyle;
        this.ivNewLabel = ivNewLabel;
        this.ivStyle = ivStyle;
        this.tvName = tvName;
        this.vBorder = vBorder;
    }

    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiTattooStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and adds the root only when attachToParent is true; a null parent in that
     * case fails at addView.
     */
    @NonNull
    public static AiTattooStyleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ai_tattoo_style_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casts rootView to ShapeConstraintLayout before any lookup, so a root of another type throws
     * ClassCastException at once, before any child is checked. The children are then searched in
     * field order, and the first null is reported.
     */
    @NonNull
    public static AiTattooStyleItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            ShapeConstraintLayout clStyle = (ShapeConstraintLayout) rootView;

            id = R.id.connectPrinter;
            CardView cvStyle = ViewBindings.findChildViewById(rootView, id);
            if (cvStyle == null) {
                break missingId;
            }

            id = R.id.flStyle;
            FrameLayout flStyle = ViewBindings.findChildViewById(rootView, id);
            if (flStyle == null) {
                break missingId;
            }

            id = R.id.ivNewLabel;
            AppCompatImageView ivNewLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivNewLabel == null) {
                break missingId;
            }

            id = R.id.ivStyle;
            ImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
            if (ivStyle == null) {
                break missingId;
            }

            id = R.id.tvName;
            MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.vBorder;
            View vBorder = ViewBindings.findChildViewById(rootView, id);
            if (vBorder == null) {
                break missingId;
            }

            // All six lookups succeeded at this point. The root is passed twice, once as rootView
            // and once as clStyle.
            return new AiTattooStyleItemBinding((ShapeConstraintLayout) rootView, clStyle, cvStyle,
                    flStyle, ivNewLabel, ivStyle, tvName, vBorder);
        }
        // Turns the id left by the break into a resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
