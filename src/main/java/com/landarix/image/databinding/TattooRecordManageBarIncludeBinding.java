/*
 * Wraps the manage bar layout in typed references to its delete button and select-all checkbox,
 * either as a standalone layout or as the include inside the record management screen. inflate
 * builds the view tree from the layout resource and passes its root to bind. bind requires both
 * children and treats the root itself as the bar.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.config4.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Fields never change after construction; rootView and manageBar are the same view.
 */
public final class TattooRecordManageBarIncludeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnDelete;

    @NonNull
    public final CheckBox cbSelectAll;

    /**
     * Holds the include's root, so code that receives this binding through the activity binding
     * can reach the bar's container directly.
     */
    @NonNull
    public final ConstraintLayout manageBar;

    public TattooRecordManageBarIncludeBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnDelete, @NonNull CheckBox cbSelectAll,
            @NonNull ConstraintLayout manageBar) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.cbSelectAll = cbSelectAll;
        this.manageBar = manageBar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TattooRecordManageBarIncludeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is left unattached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TattooRecordManageBarIncludeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params only; attaching is handled separately.
        View root = inflater.inflate(AppResources.Layout2.tattoo_record_manage_bar_include, parent, false);
        if (attachToParent) {
            // This branch needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TattooRecordManageBarIncludeBinding bind(@NonNull View rootView) {
        // Any lookup that finds no view breaks out to report its id.
        int id;
        // btn_delete is checked before cb_select_all, so only the first missing one is reported.
        missingId: {
            id = AppResources.Id.btn_delete;
            MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = AppResources.Id.cb_select_all;
            CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (cbSelectAll == null) {
                break missingId;
            }

            // Set from the root rather than found by id, so the bar is the root itself.
            ConstraintLayout manageBar = (ConstraintLayout) rootView;

            // The cast succeeds only when the root is a ConstraintLayout; otherwise it throws
            // ClassCastException.
            return new TattooRecordManageBarIncludeBinding((ConstraintLayout) rootView, btnDelete,
                    cbSelectAll, manageBar);
        }
        // Builds the resource name for the failing id; when this bind is called from the activity
        // binding, the resulting exception passes up through that caller.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
