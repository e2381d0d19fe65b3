package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.textview.MaterialTextView;

import app.base2.MessageResources;

import m.N_2;
import m.P_2;

/**
 * Views of the themeGuideTop layout: a FrameLayout root and one text view.
 */
public final class ThemeGuideTopBinding implements ViewBinding {
    @N_2
    public final FrameLayout rootView;

    @N_2
    public final MaterialTextView messageText;

    public ThemeGuideTopBinding(@N_2 FrameLayout rootView, @N_2 MaterialTextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    @N_2
    public View getRoot() {
        return rootView;
    }

    @N_2
    public FrameLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no container layout params are applied and nothing is attached.
     */
    @N_2
    public static ThemeGuideTopBinding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @N_2
    public static ThemeGuideTopBinding inflate(@N_2 LayoutInflater inflater, @P_2 ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params; the root is attached below, so bind works on it
        // either way.
        final View root = inflater.inflate(MessageResources.LayoutRes.themeGuideTop, parent, false);
        // When true the parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @N_2
    public static ThemeGuideTopBinding bind(@N_2 View rootView) {
        // A missing view leaves the block with its id for the error below.
        int id;
        missingId: {
            id = MessageResources.IdRes.messageText;
            // If the view under messageText is not a MaterialTextView, the cast throws
            // ClassCastException.
            MaterialTextView messageText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a FrameLayout.
            return new ThemeGuideTopBinding((FrameLayout) rootView, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
