/*
 * Wraps the record management screen's layout in typed references to its fragment container, tab
 * indicator, tab layout, toolbar and included manage bar. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind checks each child in order and wraps the
 * manage bar include in its own binding, whose bind does its own lookups. The main field and
 * rootView refer to the same object.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.config4.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.landarix.basicres.view.widget.tablayout.ImageTabLayoutIndicator;
import com.landarix.basicres.view.widget.tablayout.SelectedBoldTabLayout;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

/**
 * Mixes plain views with a nested binding; fields are fixed after construction.
 */
public final class TattooRecordManageActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView fvRecord;

    @NonNull
    public final ImageTabLayoutIndicator indicator;

    /**
     * Set from the root itself, so it is the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout main;

    /**
     * A nested binding whose own root is the included bar view found under the manage_bar id.
     */
    @NonNull
    public final TattooRecordManageBarIncludeBinding manageBar;

    @NonNull
    public final SelectedBoldTabLayout tlManageType;

    @NonNull
    public final ThemeToolbar toolbar;

    public TattooRecordManageActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView fvRecord,
            @NonNull ImageTabLayoutIndicator indicator, @NonNull ConstraintLayout main,
            @NonNull TattooRecordManageBarIncludeBinding manageBar,
            @NonNull SelectedBoldTabLayout tlManageType, @NonNull ThemeToolbar toolbar) {
        this.rootView = rootView;
        this.fvRecord = fvRecord;
        this.indicator = indicator;
        this.main = main;
        this.manageBar = manageBar;
        this.tlManageType = tlManageType;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, leaving the root unattached.
     */
    @NonNull
    public static TattooRecordManageActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TattooRecordManageActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; the single attach happens below.
        View root = inflater.inflate(AppResources.Layout2.tattoo_record_manage_activity, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TattooRecordManageActivityBinding bind(@NonNull View rootView) {
        // Any lookup that finds no view breaks out to report its id.
        int id;
        // Lookup order is fv_record, indicator, then the root cast, then manage_bar,
        // tl_manage_type and toolbar; five ids are checked in all.
        missingId: {
            id = AppResources.Id.fv_record;
            FragmentContainerView fvRecord = ViewBindings.findChildViewById(rootView, id);
            if (fvRecord == null) {
                break missingId;
            }

            id = AppResources.Id.indicator;
            ImageTabLayoutIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            // The root is cast here, before the manage bar and later ids are checked, so a root
            // that is not a ConstraintLayout fails with ClassCastException even if some of those
            // children are missing.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = AppResources.Id.manage_bar;
            View manageBar = ViewBindings.findChildViewById(rootView, id);
            if (manageBar == null) {
                break missingId;
            }
            // TattooRecordManageBarIncludeBinding.bind needs btn_delete and cb_select_all inside
            // the include and a ConstraintLayout include root; a missing child makes it throw its
            // own NullPointerException, which leaves this method uncaught.
            TattooRecordManageBarIncludeBinding binding_manageBar = TattooRecordManageBarIncludeBinding.bind(manageBar);

            id = AppResources.Id.tl_manage_type;
            SelectedBoldTabLayout tlManageType = ViewBindings.findChildViewById(rootView, id);
            if (tlManageType == null) {
                break missingId;
            }

            id = AppResources.Id.toolbar;
            ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after every lookup and the nested bind succeed; rootView and main are
            // passed as the same view.
            return new TattooRecordManageActivityBinding((ConstraintLayout) rootView, fvRecord,
                    indicator, main, binding_manageBar, tlManageType, toolbar);
        }
        // The failing id is turned into its full resource name so the message points to the view
        // that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
