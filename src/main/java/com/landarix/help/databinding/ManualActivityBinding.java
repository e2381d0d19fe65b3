/*
 * Binds the manual_activity layout, a RelativeLayout root with a SubsamplingScaleImageView and a
 * ThemeToolbar. bind finds the scale image, then the toolbar, and builds the instance only when
 * both exist. Otherwise it throws with the missing view's resource name. The inflate overloads
 * inflate the layout and pass it straight to bind, so they share its checks.
 */
package com.landarix.help.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class ManualActivityBinding implements ViewBinding {
    @NonNull
    public final SubsamplingScaleImageView scaleImage;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ThemeToolbar toolbar;

    public ManualActivityBinding(@NonNull RelativeLayout relativeLayout, @NonNull SubsamplingScaleImageView subsamplingScaleImageView, @NonNull ThemeToolbar themeToolbar) {
        this.root = relativeLayout;
        this.scaleImage = subsamplingScaleImageView;
        this.toolbar = themeToolbar;
    }

    @NonNull
    public static ManualActivityBinding bind(@NonNull View view) {
        // The scale image is looked up first, so a layout missing both views reports
        // manual_scale_image. The toolbar is checked only after that lookup succeeds.
        int i = R.id.manual_scale_image;
        SubsamplingScaleImageView subsamplingScaleImageView = (SubsamplingScaleImageView) ViewBindings.findChildViewById(view, i);
        if (subsamplingScaleImageView != null) {
            i = R.id.toolbar;
            ThemeToolbar themeToolbar = (ThemeToolbar) ViewBindings.findChildViewById(view, i);
            if (themeToolbar != null) {
                // The cast requires the root element to be a RelativeLayout.
                return new ManualActivityBinding((RelativeLayout) view, subsamplingScaleImageView, themeToolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ManualActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ManualActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.manual_activity, viewGroup, false);
        if (z) {
            // This line runs only when z is true, so viewGroup must be non-null then.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
