/*
 * Wraps the tattoo preview screen's layout in typed references to its required views. inflate
 * builds the view tree from the layout resource and passes its root to bind. bind looks up each
 * child by id in a fixed order and, once every lookup has succeeded, builds the binding. If any
 * lookup fails, bind throws an exception naming the first id it could not find. The included
 * pro-tips section is wrapped in its own binding class instead of being held as a plain view.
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
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.image.tattoo.widget.FreeEditTattooView;

/**
 * Holds one final reference per required view, each set once in the constructor, so a binding
 * stays tied to the single view tree it was made from.
 */
public final class TattooPreviewActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clPanel;

    @NonNull
    public final FragmentContainerView fcv;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ConstraintLayout llAddImg;

    /**
     * This field is a nested binding, not a view; its root is the included view found under the
     * pro_tips_layout id.
     */
    @NonNull
    public final SubscibeMemberProLayoutBinding proTipsLayout;

    @NonNull
    public final ScrollView svContainer;

    @NonNull
    public final ThemeToolbar toolbar;

    @NonNull
    public final MaterialTextView tvAddTattoo;

    @NonNull
    public final MaterialTextView tvTattooLibrary;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View vEditPanelClose;

    @NonNull
    public final FreeEditTattooView vTattooEdit;

    /**
     * The constructor checks nothing; a caller other than bind must pass non-null views taken from
     * the same inflated tree.
     */
    public TattooPreviewActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clPanel, @NonNull FragmentContainerView fcv,
            @NonNull FrameLayout flContainer, @NonNull ConstraintLayout llAddImg,
            @NonNull SubscibeMemberProLayoutBinding proTipsLayout,
            @NonNull ScrollView svContainer, @NonNull ThemeToolbar toolbar,
            @NonNull MaterialTextView tvAddTattoo, @NonNull MaterialTextView tvTattooLibrary,
            @NonNull View vEditPanelClose, @NonNull FreeEditTattooView vTattooEdit) {
        this.rootView = rootView;
        this.clPanel = clPanel;
        this.fcv = fcv;
        this.flContainer = flContainer;
        this.llAddImg = llAddImg;
        this.proTipsLayout = proTipsLayout;
        this.svContainer = svContainer;
        this.toolbar = toolbar;
        this.tvAddTattoo = tvAddTattoo;
        this.tvTattooLibrary = tvTattooLibrary;
        this.vEditPanelClose = vEditPanelClose;
        this.vTattooEdit = vTattooEdit;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that every other field was looked up under.
        return rootView;
    }

    @NonNull
    public static TattooPreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a parent and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TattooPreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the inflater uses it only to create
        // layout params for the root; attaching happens separately below so that bind always
        // receives the layout's own root.
        View root = inflater.inflate(AppResources.Layout2.tattoo_preview_activity, parent, false);
        if (attachToParent) {
            // When attachToParent is true, the parent must be non-null for this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TattooPreviewActivityBinding bind(@NonNull View rootView) {
        // Any lookup that finds no view breaks out to report its id.
        int id;
        // Each id is assigned before its lookup, so on a break the variable holds the failing id.
        // For example, if clPanel and fcv are found but fl_container is not, id stays
        // fl_container, the later lookups never run, and the message names that id.
        missingId: {
            // The panel field is filled from whatever view carries the education id, and that view
            // must be a ConstraintLayout.
            id = AppResources.Id.education;
            ConstraintLayout clPanel = ViewBindings.findChildViewById(rootView, id);
            if (clPanel == null) {
                break missingId;
            }

            id = AppResources.Id.fcv;
            FragmentContainerView fcv = ViewBindings.findChildViewById(rootView, id);
            if (fcv == null) {
                break missingId;
            }

            id = AppResources.Id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = AppResources.Id.ll_add_img;
            ConstraintLayout llAddImg = ViewBindings.findChildViewById(rootView, id);
            if (llAddImg == null) {
                break missingId;
            }

            id = AppResources.Id.pro_tips_layout;
            // The include's root is first found as a plain View and only then wrapped in its own
            // binding.
            View proTipsLayout = ViewBindings.findChildViewById(rootView, id);
            if (proTipsLayout == null) {
                break missingId;
            }
            // The nested bind runs its own lookups on the included subtree; nothing it throws is
            // caught here, so such a failure leaves this method the same way.
            SubscibeMemberProLayoutBinding binding_proTipsLayout = SubscibeMemberProLayoutBinding.bind(proTipsLayout);

            id = AppResources.Id.sv_container;
            ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
            if (svContainer == null) {
                break missingId;
            }

            id = AppResources.Id.toolbar;
            ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = AppResources.Id.tv_add_tattoo;
            MaterialTextView tvAddTattoo = ViewBindings.findChildViewById(rootView, id);
            if (tvAddTattoo == null) {
                break missingId;
            }

            id = AppResources.Id.tv_tattoo_library;
            MaterialTextView tvTattooLibrary = ViewBindings.findChildViewById(rootView, id);
            if (tvTattooLibrary == null) {
                break missingId;
            }

            id = AppResources.Id.v_edit_panel_close;
            View vEditPanelClose = ViewBindings.findChildViewById(rootView, id);
            if (vEditPanelClose == null) {
                break missingId;
            }

            id = AppResources.Id.v_tattoo_edit;
            FreeEditTattooView vTattooEdit = ViewBindings.findChildViewById(rootView, id);
            if (vTattooEdit == null) {
                break missingId;
            }

            // Reached only after all eleven lookups returned non-null. The root itself must be a
            // ConstraintLayout, or this cast throws ClassCastException.
            return new TattooPreviewActivityBinding((ConstraintLayout) rootView, clPanel, fcv,
                    flContainer, llAddImg, binding_proTipsLayout, svContainer, toolbar,
                    tvAddTattoo, tvTattooLibrary, vEditPanelClose, vTattooEdit);
        }
        // getResourceName turns the numeric id into its full resource name in package:type/entry
        // form, so the message names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, so callers that handle failures
        // from bind should expect this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
