/*
 * Binds a dialog for picking a barcode type: cancel and confirm ImageViews, a title
 * MaterialTextView and a WheelView, under a RelativeLayout root. Callers get an instance from
 * either inflate overload or by calling bind on an existing view. bind checks the four children in
 * order and throws with the resource name of the first one it cannot find.
 */
package com.landarix.label.databinding;

import app.label.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.wheel.WheelView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BarcodeTypeDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivConfirm;

    @NonNull
    public final MaterialTextView tvTitle;

    @NonNull
    public final WheelView wvType;

    public BarcodeTypeDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCancel,
            @NonNull ImageView ivConfirm, @NonNull MaterialTextView tvTitle,
            @NonNull WheelView wvType) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.ivConfirm = ivConfirm;
        this.tvTitle = tvTitle;
        this.wvType = wvType;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BarcodeTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container, so the returned root is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BarcodeTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so attaching is left to addView and happens only when asked;
        // parent must then be non-null.
        View root = inflater.inflate(AppResources.Layout.N, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BarcodeTypeDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go cancel, confirm, title, wheel; id is overwritten before each search, so the
        // error path reports whichever is missing first.
        missingId: {
            id = AppResources.Id.F8;
            ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = AppResources.Id.K8;
            ImageView ivConfirm = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivConfirm == null) {
                break missingId;
            }

            id = AppResources.Id.Pw;
            MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = AppResources.Id.fz;
            WheelView wvType = (WheelView) ViewBindings.findChildViewById(rootView, id);
            if (wvType == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new BarcodeTypeDialogBinding((RelativeLayout) rootView, ivCancel, ivConfirm,
                    tvTitle, wvType);
        }
        // getResourceName throws Resources.NotFoundException if the id has no name in the root's
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
