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

import m.N_2;
import m.P_2;

import res.R;

/**
 * Holds the views of R.layout.custom_cut_count_bottom_dialog. clRoot and rootView are the same
 * object.
 */
public final class CustomCutCountBottomDialogBinding implements ViewBinding {
    @N_2
    public final ConstraintLayout rootView;

    @N_2
    public final MaterialButton btnConfirm;

    @N_2
    public final ConstraintLayout clRoot;

    @N_2
    public final ImageView ivClose;

    @N_2
    public final AppCompatImageView ivCutCount;

    @N_2
    public final LinearLayout llSetCut;

    @N_2
    public final TextView tvColumnAdd;

    @N_2
    public final TextView tvColumnCount;

    @N_2
    public final TextView tvColumnMinus;

    @N_2
    public final MaterialTextView tvCutPreview;

    @N_2
    public final TextView tvRowAdd;

    @N_2
    public final TextView tvRowCount;

    @N_2
    public final TextView tvRowMinus;

    @N_2
    public final MaterialTextView tvTitle;

    public CustomCutCountBottomDialogBinding(@N_2 ConstraintLayout rootView,
            @N_2 MaterialButton btnConfirm, @N_2 ConstraintLayout clRoot,
            @N_2 ImageView ivClose, @N_2 AppCompatImageView ivCutCount,
            @N_2 LinearLayout llSetCut, @N_2 TextView tvColumnAdd,
            @N_2 TextView tvColumnCount, @N_2 TextView tvColumnMinus,
            @N_2 MaterialTextView tvCutPreview, @N_2 TextView tvRowAdd,
            @N_2 TextView tvRowCount, @N_2 TextView tvRowMinus,
            @N_2 MaterialTextView tvTitle) {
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

    /**
     * Returns rootView, the same object getRoot returns.
     */
    @N_2
    public View C() {
        return rootView;
    }

    @N_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is used, so the root is neither attached nor given container-specific layout
     * params.
     */
    @N_2
    public static CustomCutCountBottomDialogBinding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @N_2
    public static CustomCutCountBottomDialogBinding inflate(@N_2 LayoutInflater inflater,
            @P_2 ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root layout params for the
        // parent's type. addView then attaches it only when asked, and parent must be non-null in
        // that case.
        View root = inflater.inflate(R.layout.custom_cut_count_bottom_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @N_2
    public static CustomCutCountBottomDialogBinding bind(@N_2 View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run top to bottom and stop at the first null, so the exception names one id even
        // if several views are missing.
        missingId: {
            // The field is btnConfirm, but the lookup uses this id. Only the id must exist in the
            // layout.
            id = R.id.editNoteCut;
            MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // The root cast sits after the first lookup. A missing button is reported before the
            // root type is checked, while any later missing view is reported only if the root is a
            // ConstraintLayout.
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

            return new CustomCutCountBottomDialogBinding((ConstraintLayout) rootView, btnConfirm,
                    clRoot, ivClose, ivCutCount, llSetCut, tvColumnAdd, tvColumnCount, tvColumnMinus,
                    tvCutPreview, tvRowAdd, tvRowCount, tvRowMinus, tvTitle);
        }
        // Runs only after a break. getResourceName turns id into its package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
