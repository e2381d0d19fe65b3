/*
 * Binds a dialog layout rooted in a ShapeLinearLayout to a holder with a single button field.
 * inflate creates the view and delegates to bind, and bind performs the one lookup and the root
 * cast.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 刻纹页面，展示哑膜操作手册
 */
public final class TattoMatteManualDialogBinding implements ViewBinding {

    public TattoMatteManualDialogBinding(@NonNull ShapeLinearLayout sll, @NonNull ShapeButton sb) {
        super();
        this.rootView = sll;
        this.btnConfirm = sb;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public final ShapeLinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static TattoMatteManualDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters during inflation; when toParent is true it must
     * be non-null, because the view is then added to it directly.
     */
    @NonNull
    public static TattoMatteManualDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean toParent) {
        View itemView = inflater.inflate(AppResources.Layout2.tattoMatteManualDialog, parent, false);
        if (toParent) {
            parent.addView(itemView);
        }
        return bind(itemView);
    }

    @NonNull
    public static TattoMatteManualDialogBinding bind(@NonNull View itemView) {
        // The button is looked up under AppResources.Id.editNoteCut and stored in btnConfirm, so
        // the layout must keep that id on the button.
        int id = AppResources.Id.editNoteCut;
        ShapeButton sb = ViewBindings.findChildViewById(itemView, id);
        if (sb != null) {
            // The root is cast only after the button is found; a root of any other type throws
            // ClassCastException here.
            return new TattoMatteManualDialogBinding((ShapeLinearLayout) itemView, sb);
        }
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public final ShapeLinearLayout rootView;
    /**
     * Holds the view found under AppResources.Id.editNoteCut.
     */
    @NonNull
    public final ShapeButton btnConfirm;
}
