/*
 * Binds the ai_web_view_activity layout: a FrameLayout root that holds a ThemeToolbar and a
 * WebView. inflate builds the view tree and hands it to bind. bind looks up the toolbar first,
 * then the web view, by id, and throws a NullPointerException naming whichever is missing first.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class AiWebViewActivityBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ThemeToolbar toolbar;

    /**
     * Filled from the child with id R.id.wv and stored by the constructor from its parameter wv.
     */
    @NonNull
    public final WebView webView;

    public AiWebViewActivityBinding(@NonNull FrameLayout rootView, @NonNull ThemeToolbar toolbar,
            @NonNull WebView wv) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webView = wv;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiWebViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so that parent only lends layout params, then adds the root only when
     * asked; a null parent with attachToParent true fails at addView.
     */
    @NonNull
    public static AiWebViewActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ai_web_view_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only two children are needed. The root is cast to FrameLayout after both are found, so a
     * wrong root type throws ClassCastException only then.
     */
    @NonNull
    public static AiWebViewActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.toolbar;
            ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.wv;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new AiWebViewActivityBinding((FrameLayout) rootView, toolbar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
