/*
 * Binds the enlightenment_activity_title layout, which consists only of a FrameLayout root with no
 * children to resolve. bind checks the root for null and wraps it; inflate creates the view and
 * routes it through bind.
 */
package com.landarix.education.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.landarix.education.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EnlightenmentActivityTitleBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    public EnlightenmentActivityTitleBinding(@NonNull FrameLayout rootView) {
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static EnlightenmentActivityTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnlightenmentActivityTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the FrameLayout itself, which bind casts; the parent is used only
        // for layout parameters until the optional addView.
        View root = inflater.inflate(R.layout.enlightenment_activity_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnlightenmentActivityTitleBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView" rather than producing a binding that
        // holds null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a FrameLayout; any other view type makes this cast throw
        // ClassCastException.
        return new EnlightenmentActivityTitleBinding((FrameLayout) rootView);
    }
}
