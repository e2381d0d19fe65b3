package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import m.N_2;
import m.P_2;

/**
 * 刻纹页面，选择裁切数量的页面
 */
public final class TattooCutCountActivityBinding implements ViewBinding {

    /**
     * Parameter order matches field order; bind passes the root cast to ConstraintLayout as the
     * first argument.
     */
    public TattooCutCountActivityBinding(@N_2 ConstraintLayout cl, @N_2 MaterialButton mb,
                                         @N_2 RecyclerView rv, @N_2 ThemeToolbar tt, @N_2 View v) {
        super();
        this.rootView = cl;
        this.btnConfirm = mb;
        this.rvCutCount = rv;
        this.toolbar = tt;
        this.vDivide = v;
    }

    @Override
    @N_2
    public final View getRoot() {
        return this.rootView;
    }

    @N_2
    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    @N_2
    public static TattooCutCountActivityBinding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @N_2
    public static TattooCutCountActivityBinding inflate(@N_2 LayoutInflater inflater, @P_2 ViewGroup parent,
                                                        boolean toParent) {
        View itemView = inflater.inflate(AppResources.Layout2.tattooCutCountActivity, parent, false);
        if (toParent) {
            parent.addView(itemView);
        }
        return bind(itemView);
    }

    @N_2
    public static TattooCutCountActivityBinding bind(@N_2 View itemView) {
        // btnConfirm is bound from id editNoteCut, the same id TattoMatteManualDialogBinding uses
        // for its own btnConfirm.
        int i = AppResources.Id.editNoteCut;
        MaterialButton mb = ViewBindings.findChildViewById(itemView, i);
        if (mb != null) {
            i = AppResources.Id.rvCutCount;
            RecyclerView rv = ViewBindings.findChildViewById(itemView, i);
            if (rv != null) {
                i = AppResources.Id.toolbar;
                ThemeToolbar tt = ViewBindings.findChildViewById(itemView, i);
                if (tt != null) {
                    i = AppResources.Id.vDivide;
                    View v = ViewBindings.findChildViewById(itemView, i);
                    if (v != null) {
                        // Cast only after all four children are found, so a missing child is
                        // reported before a wrong root type.
                        return new TattooCutCountActivityBinding((ConstraintLayout) itemView, mb,
                                rv, tt, v);
                    }
                }
            }
        }
        // i holds the id of the first failed lookup, giving the name in the message.
        String resourceName = itemView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @N_2
    public final ConstraintLayout rootView;
    @N_2
    public final MaterialButton btnConfirm;
    @N_2
    public final RecyclerView rvCutCount;
    @N_2
    public final ThemeToolbar toolbar;
    @N_2
    public final View vDivide;
}
