/*
 * Wraps the record list's footer layout, which has no child views the code looks up, so the
 * binding holds only its root. inflate creates the root from the layout resource and bind wraps
 * it.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.config4.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TattooRecordFootBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public TattooRecordFootBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TattooRecordFootBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TattooRecordFootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, is used only to create layout params; attaching is done separately.
        View root = inflater.inflate(AppResources.Layout2.tattoo_record_foot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TattooRecordFootBinding bind(@NonNull View rootView) {
        // Annotations are not enforced at run time, so a null root is rejected explicitly with a
        // NullPointerException whose message is "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookups run, so the layout's contents are never checked; only a root that is
        // not a ConstraintLayout fails, with ClassCastException.
        return new TattooRecordFootBinding((ConstraintLayout) rootView);
    }
}
