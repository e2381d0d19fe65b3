/*
 * Binds a ConstraintLayout-rooted page layout that holds a button, a RecyclerView, a ThemeToolbar
 * and a divider view. inflate creates the view and delegates to bind. bind looks up the four
 * children in order and casts the root only after all of them are found. The first missing child
 * raises an exception that names its id.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 刻纹页面，选择裁切数量的页面
 */
public final class TattooCutCountActivityBinding implements ViewBinding {

    /**
     * Arguments map in order to btnConfirm, rvCutCount, toolbar and vDivide, with cl taken as the
     * root.
     */
    public TattooCutCountActivityBinding(@NonNull ConstraintLayout cl, @NonNull MaterialButton mb,
                                         @NonNull RecyclerView rv, @NonNull ThemeToolbar tt, @NonNull View v) {
        super();
        this.rootView = cl;
        this.btnConfirm = mb;
        this.rvCutCount = rv;
        this.toolbar = tt;
        this.vDivide = v;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static TattooCutCountActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters during inflation; with toParent true it must be
     * non-null, since addView is then called on it.
     */
    @NonNull
    public static TattooCutCountActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean toParent) {
        View itemView = inflater.inflate(AppResources.Layout2.tattooCutCountActivity, parent, false);
        if (toParent) {
            parent.addView(itemView);
        }
        return bind(itemView);
    }

    @NonNull
    public static TattooCutCountActivityBinding bind(@NonNull View itemView) {
        // The button stored in btnConfirm is looked up under AppResources.Id.editNoteCut, and i is
        // reused for every later lookup so the failing id survives to the error path.
        int i = AppResources.Id.editNoteCut;
        MaterialButton mb = ViewBindings.findChildViewById(itemView, i);
        if (mb != null) {
            i = AppResources.Id.rvCutCount;
            RecyclerView rv = ViewBindings.findChildViewById(itemView, i);
            if (rv != null) {
                i = AppResources.Id.toolbar;
                // The toolbar must be a ThemeToolbar; any other type under this id fails with
                // ClassCastException at the assignment.
                ThemeToolbar tt = ViewBindings.findChildViewById(itemView, i);
                if (tt != null) {
                    i = AppResources.Id.vDivide;
                    View v = ViewBindings.findChildViewById(itemView, i);
                    if (v != null) {
                        // The cast to ConstraintLayout expects that root type and throws
                        // ClassCastException for any other type.
                        return new TattooCutCountActivityBinding((ConstraintLayout) itemView, mb,
                                rv, tt, v);
                    }
                }
            }
        }
        // For example, if the button and list exist but the toolbar does not, i holds
        // AppResources.Id.toolbar and the message names it.
        String resourceName = itemView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Holds the view found under editNoteCut.
     */
    @NonNull
    public final MaterialButton btnConfirm;
    @NonNull
    public final RecyclerView rvCutCount;
    @NonNull
    public final ThemeToolbar toolbar;
    @NonNull
    public final View vDivide;
}
