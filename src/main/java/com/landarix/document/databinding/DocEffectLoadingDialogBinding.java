/*
 * Binds R.layout.doc_effect_loading_dialog, a LinearLayoutCompat root holding a progress bar and a
 * message text. inflate builds the layout and passes it to bind. bind checks both children by id
 * and throws if either is missing, so a binding returned by bind has all fields set.
 */
package com.landarix.document.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import document.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DocEffectLoadingDialogBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView messageText;

    public DocEffectLoadingDialogBinding(@NonNull LinearLayoutCompat rootView, @NonNull ProgressBar progressBar, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    @NonNull
    public static DocEffectLoadingDialogBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            // id is set before each lookup so the throw below can name the id that was not found.
            id = R.id.pb_effect_loading;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                id = R.id.tv_effect_loading;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // The root must be a LinearLayoutCompat, or this cast fails.
                    return new DocEffectLoadingDialogBinding((LinearLayoutCompat) view, progressBar, textView);
                }
            }
        }
        // Turns the numeric id into its resource name for the message; for example, a missing
        // progress bar reports the name of R.id.pb_effect_loading.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DocEffectLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocEffectLoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it only supplies layout params here. The root is added by hand
        // so bind always receives the inflated root. Passing attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.doc_effect_loading_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public LinearLayoutCompat getRootView() {
        return rootView;
    }
}
