package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;

import m.N_2;
import m.P_2;

/**
 * 刻纹页面，展示哑膜操作手册
 */
public final class TattoMatteManualDialogBinding implements ViewBinding {

    public TattoMatteManualDialogBinding(@N_2 ShapeLinearLayout sll, @N_2 ShapeButton sb) {
        super();
        this.rootView = sll;
        this.btnConfirm = sb;
    }

    @Override
    @N_2
    public final View getRoot() {
        return this.rootView;
    }

    @N_2
    public final ShapeLinearLayout getRootView() {
        return this.rootView;
    }

    @N_2
    public static TattoMatteManualDialogBinding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @N_2
    public static TattoMatteManualDialogBinding inflate(@N_2 LayoutInflater inflater, @P_2 ViewGroup parent,
                                                        boolean toParent) {
        // attachToRoot stays false so bind gets the inflated root; addView runs only when toParent
        // is true.
        View itemView = inflater.inflate(AppResources.Layout2.tattoMatteManualDialog, parent, false);
        if (toParent) {
            parent.addView(itemView);
        }
        return bind(itemView);
    }

    @N_2
    public static TattoMatteManualDialogBinding bind(@N_2 View itemView) {
        // btnConfirm is bound from the view with id editNoteCut, not from an id named after the
        // field.
        int id = AppResources.Id.editNoteCut;
        ShapeButton sb = ViewBindings.findChildViewById(itemView, id);
        if (sb != null) {
            // The root is cast only after the button is found, so a missing button is reported
            // before a wrong root type.
            return new TattoMatteManualDialogBinding((ShapeLinearLayout) itemView, sb);
        }
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @N_2
    public final ShapeLinearLayout rootView;
    @N_2
    public final ShapeButton btnConfirm;
}
