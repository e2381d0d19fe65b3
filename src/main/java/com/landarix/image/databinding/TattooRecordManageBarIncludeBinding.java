package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import m.N_2;
import m.P_2;
import app.config4.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the delete button and select-all box of the manage bar. manageBar and rootView are always
 * the same object.
 */
public final class TattooRecordManageBarIncludeBinding implements ViewBinding {
    @N_2
    public final ConstraintLayout rootView;

    @N_2
    public final MaterialButton btnDelete;

    @N_2
    public final CheckBox cbSelectAll;

    @N_2
    public final ConstraintLayout manageBar;

    public TattooRecordManageBarIncludeBinding(@N_2 ConstraintLayout rootView,
            @N_2 MaterialButton btnDelete, @N_2 CheckBox cbSelectAll,
            @N_2 ConstraintLayout manageBar) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.cbSelectAll = cbSelectAll;
        this.manageBar = manageBar;
    }

    @N_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public @N_2 View C() {
        return rootView;
    }

    @N_2
    public static TattooRecordManageBarIncludeBinding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches, so bind gets the bar root; with attachToParent true, parent must
     * be non-null.
     */
    @N_2
    public static TattooRecordManageBarIncludeBinding inflate(@N_2 LayoutInflater inflater,
            @P_2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout2.tattoo_record_manage_bar_include, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @N_2
    public static TattooRecordManageBarIncludeBinding bind(@N_2 View rootView) {
        // Any lookup that finds no view breaks out to report its id.
        int id;
        // btn_delete is checked before cb_select_all, so it is the one reported if both are
        // missing.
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

            // manageBar is the root itself, so no lookup can fail for it. The cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout manageBar = (ConstraintLayout) rootView;

            return new TattooRecordManageBarIncludeBinding((ConstraintLayout) rootView, btnDelete,
                    cbSelectAll, manageBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
