/*
 * Binds the views of a fold spacing widget that is inflated straight into an existing container.
 * The widget has a spacing label, a unit label, two line Views and three WheelViews for hundreds,
 * tens and units. Unlike the other bindings, inflate always attaches to parent and then binds
 * parent itself. The binding's root is therefore the container, and every lookup runs over its
 * children. No overload works without a parent.
 */
package com.landarix.label.databinding;

import app.label.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.wheel.WheelView;

import androidx.annotation.NonNull;

public final class FoldSpacingWidgetBinding implements ViewBinding {
    /**
     * The container passed to inflate, or whatever view was given to bind; it is typed as View, so
     * no cast is needed.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final MaterialTextView tvFoldSpacing;

    @NonNull
    public final MaterialTextView tvUnit;

    @NonNull
    public final View vFoldLine1;

    @NonNull
    public final View vFoldLine2;

    @NonNull
    public final WheelView wvHundreds;

    @NonNull
    public final WheelView wvTens;

    @NonNull
    public final WheelView wvUnits;

    public FoldSpacingWidgetBinding(@NonNull View rootView,
            @NonNull MaterialTextView tvFoldSpacing, @NonNull MaterialTextView tvUnit,
            @NonNull View vFoldLine1, @NonNull View vFoldLine2, @NonNull WheelView wvHundreds,
            @NonNull WheelView wvTens, @NonNull WheelView wvUnits) {
        this.rootView = rootView;
        this.tvFoldSpacing = tvFoldSpacing;
        this.tvUnit = tvUnit;
        this.vFoldLine1 = vFoldLine1;
        this.vFoldLine2 = vFoldLine2;
        this.wvHundreds = wvHundreds;
        this.wvTens = wvTens;
        this.wvUnits = wvUnits;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FoldSpacingWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Without this check, inflate with a null root would return a detached view and bind(null)
        // would then be called.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent; its return value is unused
        // because the lookups go through parent.
        inflater.inflate(AppResources.Layout.g1, parent);
        return bind(parent);
    }

    @NonNull
    public static FoldSpacingWidgetBinding bind(@NonNull View rootView) {
        int id;
        // Seven lookups in field order; id keeps the last one tried, which after a break is the
        // missing one.
        missingId: {
            id = AppResources.Id.su;
            MaterialTextView tvFoldSpacing = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFoldSpacing == null) {
                break missingId;
            }

            id = AppResources.Id.Ww;
            MaterialTextView tvUnit = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            id = AppResources.Id.Px;
            View vFoldLine1 = ViewBindings.findChildViewById(rootView, id);
            if (vFoldLine1 == null) {
                break missingId;
            }

            id = AppResources.Id.Qx;
            View vFoldLine2 = ViewBindings.findChildViewById(rootView, id);
            if (vFoldLine2 == null) {
                break missingId;
            }

            id = AppResources.Id.dz;
            WheelView wvHundreds = (WheelView) ViewBindings.findChildViewById(rootView, id);
            if (wvHundreds == null) {
                break missingId;
            }

            id = AppResources.Id.ez;
            WheelView wvTens = (WheelView) ViewBindings.findChildViewById(rootView, id);
            if (wvTens == null) {
                break missingId;
            }

            id = AppResources.Id.gz;
            WheelView wvUnits = (WheelView) ViewBindings.findChildViewById(rootView, id);
            if (wvUnits == null) {
                break missingId;
            }

            // rootView goes in unchanged, so after inflate it is the container rather than a view
            // from the inflated layout.
            return new FoldSpacingWidgetBinding(rootView, tvFoldSpacing, tvUnit, vFoldLine1,
                    vFoldLine2, wvHundreds, wvTens, wvUnits);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName maps the id to its name for the message and throws
        // Resources.NotFoundException if the id has none.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
