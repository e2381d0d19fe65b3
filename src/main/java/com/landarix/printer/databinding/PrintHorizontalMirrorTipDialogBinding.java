/*
 * Binds the horizontal-mirror tip dialog layout, a LinearLayout root with the checkbox cbNoWarn,
 * the text views tvConfirm and tvTitle, and the view vGap. inflate creates the tree and hands the
 * root to bind. bind finds the four children in order and throws NullPointerException naming the
 * first absent id. Otherwise it builds an instance whose final fields all point into that one
 * tree.
 */
package com.landarix.printer.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import printer.sdk.AppResources;

public final class PrintHorizontalMirrorTipDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Looked up under the id editNoteRotate rather than an id named after the field.
     */
    @NonNull
    public final CheckBox cbNoWarn;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as plain View, so only its presence is required and not any particular class.
     */
    @NonNull
    public final View vGap;

    public PrintHorizontalMirrorTipDialogBinding(@NonNull LinearLayout rootView,
                                                 @NonNull CheckBox cbNoWarn, @NonNull TextView tvConfirm,
                                                 @NonNull TextView tvTitle, @NonNull View vGap) {
        this.rootView = rootView;
        this.cbNoWarn = cbNoWarn;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
        this.vGap = vGap;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrintHorizontalMirrorTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrintHorizontalMirrorTipDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation ignores attachToParent, because parent only supplies layout params and
        // attaching happens through addView below, which needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.printHorizontalMirrorTipDialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrintHorizontalMirrorTipDialogBinding bind(@NonNull View rootView) {
        // Breaks out with id holding the first required view that is missing.
        int id;
        missingId: {
            // editNoteRotate is tried first, so when several views are missing the error names it
            // before tvConfirm, tvTitle or vGap.
            id = AppResources.id.editNoteRotate;
            CheckBox cbNoWarn = ViewBindings.findChildViewById(rootView, id);
            if (cbNoWarn == null) {
                break missingId;
            }

            id = AppResources.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = AppResources.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = AppResources.id.vGap;
            View vGap = ViewBindings.findChildViewById(rootView, id);
            if (vGap == null) {
                break missingId;
            }

            // The LinearLayout cast runs after all four lookups, so a wrong root type is reported
            // as ClassCastException only when every child was found.
            return new PrintHorizontalMirrorTipDialogBinding((LinearLayout) rootView, cbNoWarn,
                    tvConfirm, tvTitle, vGap);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
