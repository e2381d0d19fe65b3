package com.landarix.help.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import m.N_2;
import m.P_2;

import res.R;

/**
 * Binding for manual_activity: a RelativeLayout root with a SubsamplingScaleImageView and the
 * shared toolbar.
 */
public final class ManualActivityBinding implements ViewBinding {
    @N_2
    public final SubsamplingScaleImageView scaleImage;

    @N_2
    public final RelativeLayout root;

    @N_2
    public final ThemeToolbar toolbar;

    public ManualActivityBinding(@N_2 RelativeLayout relativeLayout, @N_2 SubsamplingScaleImageView subsamplingScaleImageView, @N_2 ThemeToolbar themeToolbar) {
        this.root = relativeLayout;
        this.scaleImage = subsamplingScaleImageView;
        this.toolbar = themeToolbar;
    }

    @N_2
    public static ManualActivityBinding bind(@N_2 View view) {
        // i tracks the id being looked up, so the exception below names whichever of
        // manual_scale_image or toolbar was missing first.
        int i = R.id.manual_scale_image;
        SubsamplingScaleImageView subsamplingScaleImageView = (SubsamplingScaleImageView) ViewBindings.findChildViewById(view, i);
        if (subsamplingScaleImageView != null) {
            // This uses the same toolbar id as the other activity layouts here.
            i = R.id.toolbar;
            ThemeToolbar themeToolbar = (ThemeToolbar) ViewBindings.findChildViewById(view, i);
            if (themeToolbar != null) {
                return new ManualActivityBinding((RelativeLayout) view, subsamplingScaleImageView, themeToolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @N_2
    public static ManualActivityBinding inflate(@N_2 LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @N_2
    public static ManualActivityBinding inflate(@N_2 LayoutInflater layoutInflater, @P_2 ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, and z decides attachment below. z true with a null viewGroup
        // throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.manual_activity, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * C() and getRoot() return the same view, and getRoot() keeps the narrower RelativeLayout
     * type.
     */
    @N_2
    public View C() {
        return this.root;
    }

    @N_2
    public RelativeLayout getRoot() {
        return this.root;
    }
}
