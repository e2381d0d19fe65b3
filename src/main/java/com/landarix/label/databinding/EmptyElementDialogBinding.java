/*
 * Binds a dialog with a title, a message, cancel and print TextViews and two divider Views, under
 * a RelativeLayout root. Either inflate overload builds the tree and calls bind. bind resolves the
 * six children in field order and throws a NullPointerException naming the first missing one. The
 * two plain View fields are taken without a cast; the others are cast to TextView or
 * MaterialTextView.
 */
package com.landarix.label.databinding;

import app.label.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EmptyElementDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvPrint;

    @NonNull
    public final MaterialTextView tvTitle;

    @NonNull
    public final View vButtonCentreLine;

    @NonNull
    public final View vButtonTopLine;

    public EmptyElementDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCancel,
            @NonNull TextView tvMessage, @NonNull TextView tvPrint,
            @NonNull MaterialTextView tvTitle, @NonNull View vButtonCentreLine,
            @NonNull View vButtonTopLine) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvMessage = tvMessage;
        this.tvPrint = tvPrint;
        this.tvTitle = tvTitle;
        this.vButtonCentreLine = vButtonCentreLine;
        this.vButtonTopLine = vButtonTopLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyElementDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so the dialog view is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyElementDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent lends only layout params here; the view is added to it by addView only when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(AppResources.Layout.b1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyElementDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each of the six lookups, so after a break it names the first child that
        // was not found.
        missingId: {
            id = AppResources.Id.It;
            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = AppResources.Id.lv;
            TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = AppResources.Id.Qv;
            TextView tvPrint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrint == null) {
                break missingId;
            }

            // The title uses the same id constant as in BarcodeTypeDialogBinding; each lookup
            // searches only its own tree, so the two layouts do not clash.
            id = AppResources.Id.Pw;
            MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = AppResources.Id.Dx;
            // No cast here: any view class is accepted as long as a child with this id exists.
            View vButtonCentreLine = ViewBindings.findChildViewById(rootView, id);
            if (vButtonCentreLine == null) {
                break missingId;
            }

            id = AppResources.Id.Ex;
            View vButtonTopLine = ViewBindings.findChildViewById(rootView, id);
            if (vButtonTopLine == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new EmptyElementDialogBinding((RelativeLayout) rootView, tvCancel, tvMessage,
                    tvPrint, tvTitle, vButtonCentreLine, vButtonTopLine);
        }
        // Only reachable through a break; the resource name makes the message point at the exact
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
