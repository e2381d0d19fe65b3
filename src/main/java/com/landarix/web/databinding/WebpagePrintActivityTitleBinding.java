/*
 * Binds the print activity's title layout, a LinearLayout holding a help icon and a title text, to
 * typed fields. inflate builds the layout before calling bind, which looks up both views by id and
 * throws if either is missing.
 */
package com.landarix.web.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.web.config.R;

public final class WebpagePrintActivityTitleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * ImageView to show help
     */
    @NonNull
    public final ImageView ivHelp;

    @NonNull
    public final TextView tvTitle;

    public WebpagePrintActivityTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHelp,
                                             @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivHelp = ivHelp;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Same object as getRoot, typed as LinearLayout for callers that need layout methods.
     */
    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static WebpagePrintActivityTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebpagePrintActivityTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; attachment to parent happens only on request, and then parent must be
        // non-null.
        View root = inflater.inflate(R.layout.webpage_print_activity_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebpagePrintActivityTitleBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so the error names iv_help if the first lookup fails, or
        // tv_title if only the second one does.
        int id;
        missingId: {
            id = R.id.iv_help;
            ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new WebpagePrintActivityTitleBinding((LinearLayout) rootView, ivHelp, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
