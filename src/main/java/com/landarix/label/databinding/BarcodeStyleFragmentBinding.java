/*
 * Binds the views of a barcode style screen: a CheckBox for showing text, a ThemeSeekBar for text
 * size and two label MaterialTextViews, under a ConstraintLayout root. inflate builds the tree and
 * hands it to bind. bind resolves the four children one by one and builds the binding only when
 * each is present. Otherwise it throws a NullPointerException carrying the resource name of the
 * first absent child.
 */
package com.landarix.label.databinding;

import app.label.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.ThemeSeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BarcodeStyleFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbSwitchShowText;

    @NonNull
    public final ThemeSeekBar sbTextSize;

    @NonNull
    public final MaterialTextView tvShowTextLabel;

    @NonNull
    public final MaterialTextView tvSizeLabel;

    public BarcodeStyleFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox cbSwitchShowText, @NonNull ThemeSeekBar sbTextSize,
            @NonNull MaterialTextView tvShowTextLabel, @NonNull MaterialTextView tvSizeLabel) {
        this.rootView = rootView;
        this.cbSwitchShowText = cbSwitchShowText;
        this.sbTextSize = sbTextSize;
        this.tvShowTextLabel = tvShowTextLabel;
        this.tvSizeLabel = tvSizeLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BarcodeStyleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no container; the result is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BarcodeStyleFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the tree itself; parent only lends its layout params, and
        // addView then attaches only on request, which needs a non-null parent.
        View root = inflater.inflate(AppResources.Layout.M, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BarcodeStyleFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // set to the view searched last.
        missingId: {
            id = AppResources.Id.U2;
            CheckBox cbSwitchShowText = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbSwitchShowText == null) {
                break missingId;
            }

            id = AppResources.Id.Af;
            // Cast to the custom seek bar type; a view of another class under this id throws
            // ClassCastException.
            ThemeSeekBar sbTextSize = (ThemeSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (sbTextSize == null) {
                break missingId;
            }

            id = AppResources.Id.ww;
            MaterialTextView tvShowTextLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShowTextLabel == null) {
                break missingId;
            }

            id = AppResources.Id.yw;
            MaterialTextView tvSizeLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSizeLabel == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout happens only after every child lookup has
            // succeeded.
            return new BarcodeStyleFragmentBinding((ConstraintLayout) rootView, cbSwitchShowText,
                    sbTextSize, tvShowTextLabel, tvSizeLabel);
        }
        // Reached only through a break, so id here is always the id of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
