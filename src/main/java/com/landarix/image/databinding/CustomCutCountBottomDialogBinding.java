/*
 * Gives typed access to the views of the custom_cut_count_bottom_dialog layout: a confirm button,
 * close and cut-count images, a LinearLayout, add, count and minus texts for rows and columns, a
 * preview text and a title. The inflate methods inflate the layout and pass its root to bind. bind
 * fetches twelve children by id, reuses the root as clRoot and builds the binding. The first child
 * not found ends the search with a NullPointerException naming that id.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

/**
 * Fields are final and assigned once, so a binding always refers to the views of the tree it was
 * bound to.
 */
public final class CustomCutCountBottomDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Taken from the view with id R.id.editNoteCut; each other child field uses an id spelled like
     * its field name.
     */
    @NonNull
    public final MaterialButton btnConfirm;

    /**
     * Same object as rootView: bind assigns the root here instead of looking up a child.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final AppCompatImageView ivCutCount;

    @NonNull
    public final LinearLayout llSetCut;

    @NonNull
    public final TextView tvColumnAdd;

    /**
     * Declared as plain TextView, so bind accepts any TextView subclass under this id; the row and
     * column add, count and minus fields all share this type.
     */
    @NonNull
    public final TextView tvColumnCount;

    @NonNull
    public final TextView tvColumnMinus;

    @NonNull
    public final MaterialTextView tvCutPreview;

    @NonNull
    public final TextView tvRowAdd;

    @NonNull
    public final TextView tvRowCount;

    @NonNull
    public final TextView tvRowMinus;

    @NonNull
    public final MaterialTextView tvTitle;

    /**
     * Assigns without checks. The parameter order here must match the argument order in bind,
     * because several parameters share the type TextView and a swap would still compile but bind
     * the wrong views.
     */
    public CustomCutCountBottomDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnConfirm, @NonNull ConstraintLayout clRoot,
            @NonNull ImageView ivClose, @NonNull AppCompatImageView ivCutCount,
            @NonNull LinearLayout llSetCut, @NonNull TextView tvColumnAdd,
            @NonNull TextView tvColumnCount, @NonNull TextView tvColumnMinus,
            @NonNull MaterialTextView tvCutPreview, @NonNull TextView tvRowAdd,
            @NonNull TextView tvRowCount, @NonNull TextView tvRowMinus,
            @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.clRoot = clRoot;
        this.ivClose = ivClose;
        this.ivCutCount = ivCutCount;
        this.llSetCut = llSetCut;
        this.tvColumnAdd = tvColumnAdd;
        this.tvColumnCount = tvColumnCount;
        this.tvColumnMinus = tvColumnMinus;
        this.tvCutPreview = tvCutPreview;
        this.tvRowAdd = tvRowAdd;
        this.tvRowCount = tvRowCount;
        this.tvRowMinus = tvRowMinus;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the returned root is detached and has no parent
     * layout params.
     */
    @NonNull
    public static CustomCutCountBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached and then added only if attachToParent is true, which
     * requires a non-null parent; bind then checks the children.
     */
    @NonNull
    public static CustomCutCountBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_cut_count_bottom_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs twelve lookups in field order, starting with btnConfirm, so a missing confirm button is
     * reported even if other views are also absent.
     */
    @NonNull
    public static CustomCutCountBottomDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.editNoteCut;
            MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // The root is cast here, after the first lookup, so a root of another class throws
            // ClassCastException only once btnConfirm has been found.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivCutCount;
            AppCompatImageView ivCutCount = ViewBindings.findChildViewById(rootView, id);
            if (ivCutCount == null) {
                break missingId;
            }

            id = R.id.llSetCut;
            LinearLayout llSetCut = ViewBindings.findChildViewById(rootView, id);
            if (llSetCut == null) {
                break missingId;
            }

            id = R.id.tvColumnAdd;
            TextView tvColumnAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvColumnAdd == null) {
                break missingId;
            }

            id = R.id.tvColumnCount;
            TextView tvColumnCount = ViewBindings.findChildViewById(rootView, id);
            if (tvColumnCount == null) {
                break missingId;
            }

            id = R.id.tvColumnMinus;
            TextView tvColumnMinus = ViewBindings.findChildViewById(rootView, id);
            if (tvColumnMinus == null) {
                break missingId;
            }

            id = R.id.tvCutPreview;
            MaterialTextView tvCutPreview = ViewBindings.findChildViewById(rootView, id);
            if (tvCutPreview == null) {
                break missingId;
            }

            id = R.id.tvRowAdd;
            TextView tvRowAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvRowAdd == null) {
                break missingId;
            }

            id = R.id.tvRowCount;
            TextView tvRowCount = ViewBindings.findChildViewById(rootView, id);
            if (tvRowCount == null) {
                break missingId;
            }

            id = R.id.tvRowMinus;
            TextView tvRowMinus = ViewBindings.findChildViewById(rootView, id);
            if (tvRowMinus == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The same ConstraintLayout goes in as both rootView and clRoot, since both casts
            // apply to the one rootView object.
            return new CustomCutCountBottomDialogBinding((ConstraintLayout) rootView, btnConfirm,
                    clRoot, ivClose, ivCutCount, llSetCut, tvColumnAdd, tvColumnCount, tvColumnMinus,
                    tvCutPreview, tvRowAdd, tvRowCount, tvRowMinus, tvTitle);
        }
        // Converts the failing id into its resource name for the exception message; an id without
        // a name makes getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
