/*
 * Binds the add-website dialog layout to typed fields. inflate creates the view tree, and bind
 * finds the barrier, the name and URL edit texts and four text views by id, failing at once if any
 * is absent. Callers then use etName, etUrl, tvCancel and tvConfirm directly instead of searching
 * the tree.
 */
package com.landarix.web.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.web.config.R;

import com.google.android.material.textview.MaterialTextView;

/**
 * Add website dialog
 */
public final class AddWebsiteDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Barrier view
     */
    @NonNull
    public final Barrier barrier;

    /**
     * EditText for name
     */
    @NonNull
    public final EditText etName;

    /**
     * EditText for URL
     */
    @NonNull
    public final EditText etUrl;

    /**
     * TextView for cancel
     */
    @NonNull
    public final MaterialTextView tvCancel;

    /**
     * TextView to confirm
     */
    @NonNull
    public final MaterialTextView tvConfirm;

    @NonNull
    public final MaterialTextView tvName;

    @NonNull
    public final MaterialTextView tvUrl;

    public AddWebsiteDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
                                    @NonNull EditText etName, @NonNull EditText etUrl,
                                    @NonNull MaterialTextView tvCancel, @NonNull MaterialTextView tvConfirm,
                                    @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvUrl) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.etName = etName;
        this.etUrl = etUrl;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvName = tvName;
        this.tvUrl = tvUrl;
    }

    /**
     * getRoot serves the ViewBinding interface as a View; getRootView returns the same object
     * typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static AddWebsiteDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout's root layout parameters are not resolved against any
        // container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddWebsiteDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated unattached, so the inflater never adds the view itself; when
        // attachToParent is true it is added here, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.add_website_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddWebsiteDialogBinding bind(@NonNull View rootView) {
        // Each step stores the id it is about to look up, so breaking out of the block leaves id
        // naming the first missing view. For example, a layout lacking et_url stops at that step
        // even though barrier1 and et_name were found.
        int id;
        missingId: {
            id = R.id.barrier1;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.et_name;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.et_url;
            EditText etUrl = ViewBindings.findChildViewById(rootView, id);
            if (etUrl == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            MaterialTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            MaterialTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_name;
            MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_url;
            MaterialTextView tvUrl = ViewBindings.findChildViewById(rootView, id);
            if (tvUrl == null) {
                break missingId;
            }

            // All seven views were found; the root itself is cast to ConstraintLayout, so binding
            // a root of another type throws ClassCastException.
            return new AddWebsiteDialogBinding((ConstraintLayout) rootView, barrier, etName, etUrl, tvCancel,
                    tvConfirm, tvName, tvUrl);
        }
        // The label missingId and this String share a name legally, since Java keeps labels in a
        // separate namespace; the thrown message carries the view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
