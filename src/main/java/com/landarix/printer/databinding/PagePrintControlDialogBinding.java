/*
 * Binds the page_print_control_dialog layout to typed references for fourteen children: a Lottie
 * animation, buttons for going back, closing, printing and the tattoo flow, three ConstraintLayout
 * Groups, two images and three texts. Callers reach bind through either inflate method or with an
 * existing root. bind looks the children up one by one and builds the holder only when every
 * lookup succeeds, so each field is non-null for the holder's lifetime. Since the Groups set the
 * visibility of the views they reference, code that shows or hides one part of the dialog through
 * a Group can also affect views that appear among the other fields.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class PagePrintControlDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * A LottieAnimationView, so starting and stopping it goes through the Lottie API rather than
     * ImageView methods.
     */
    @NonNull
    public final LottieAnimationView animPrinting;
    @NonNull
    public final MaterialButton btnBackMain;
    @NonNull
    public final MaterialButton btnClose;
    @NonNull
    public final MaterialButton btnPrint;
    /**
     * Typed as TextView, not MaterialButton like the other button fields, so MaterialButton
     * methods are not available on it without a cast.
     */
    @NonNull
    public final TextView btnTattooBackMain;
    @NonNull
    public final MaterialButton btnTattooContinue;
    /**
     * A ConstraintLayout Group draws nothing; setting its visibility changes the visibility of
     * every view it references, and it keeps that visibility in step with its own.
     */
    @NonNull
    public final Group groupComplete;
    /**
     * Toggling this Group together with groupComplete and groupTattooComplete decides which views
     * are visible; the three Groups are only held here, and nothing in this class switches between
     * them.
     */
    @NonNull
    public final Group groupPrint;
    @NonNull
    public final Group groupTattooComplete;
    /**
     * Held alongside btnClose; the two have different ids and types, so each needs its own
     * listener.
     */
    @NonNull
    public final ImageView iconClose;
    @NonNull
    public final ImageView ivPreview;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvMessage;
    /**
     * Plain TextView with no format of its own; whatever progress text callers set appears as
     * given.
     */
    @NonNull
    public final TextView tvProgress;

    /**
     * Takes fifteen views in field order; the constructor checks none of them, so callers that
     * skip bind must keep the arguments in this order and from the same layout.
     */
    public PagePrintControlDialogBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animPrinting,
            @NonNull MaterialButton btnBackMain, @NonNull MaterialButton btnClose, @NonNull MaterialButton btnPrint,
            @NonNull TextView btnTattooBackMain, @NonNull MaterialButton btnTattooContinue, @NonNull Group groupComplete,
            @NonNull Group groupPrint, @NonNull Group groupTattooComplete, @NonNull ImageView iconClose, @NonNull ImageView ivPreview,
            @NonNull TextView tvCancel, @NonNull TextView tvMessage, @NonNull TextView tvProgress) {
        this.root = rootView;
        this.animPrinting = animPrinting;
        this.btnBackMain = btnBackMain;
        this.btnClose = btnClose;
        this.btnPrint = btnPrint;
        this.btnTattooBackMain = btnTattooBackMain;
        this.btnTattooContinue = btnTattooContinue;
        this.groupComplete = groupComplete;
        this.groupPrint = groupPrint;
        this.groupTattooComplete = groupTattooComplete;
        this.iconClose = iconClose;
        this.ivPreview = ivPreview;
        this.tvCancel = tvCancel;
        this.tvMessage = tvMessage;
        this.tvProgress = tvProgress;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    @NonNull
    public static PagePrintControlDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PagePrintControlDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that attaching, when requested, happens through addView
        // below; parent must be non-null whenever attachToParent is true.
        View inflate = layoutInflater.inflate(AppResources.layout.page_print_control_dialog, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static PagePrintControlDialogBinding bind(@NonNull View rootView) {
        // The fourteen lookups run in field order and i is updated before each one, so the
        // exception names the first child missing. For example, if the first seven ids are found
        // but group_print is not, i holds group_print, the message names it, and the six later
        // lookups are never run.
        int i = AppResources.id.anim_printing;
        LottieAnimationView animPrinting = (LottieAnimationView) ViewBindings.findChildViewById(rootView, i);
        if (animPrinting != null) {
            i = AppResources.id.btn_back_main;
            MaterialButton btnBackMain = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
            if (btnBackMain != null) {
                i = AppResources.id.btn_close;
                MaterialButton btnClose = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
                if (btnClose != null) {
                    i = AppResources.id.btn_print;
                    MaterialButton btnPrint = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
                    if (btnPrint != null) {
                        i = AppResources.id.btn_tattoo_back_main;
                        TextView btnTattooBackMain = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (btnTattooBackMain != null) {
                            i = AppResources.id.btn_tattoo_continue;
                            MaterialButton btnTattooContinue = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
                            if (btnTattooContinue != null) {
                                i = AppResources.id.group_complete;
                                // Groups are found by id like ordinary views, so a layout missing
                                // any of the three Groups fails binding just as a missing button
                                // would.
                                Group groupComplete = (Group) ViewBindings.findChildViewById(rootView, i);
                                if (groupComplete != null) {
                                    i = AppResources.id.group_print;
                                    Group groupPrint = (Group) ViewBindings.findChildViewById(rootView, i);
                                    if (groupPrint != null) {
                                        i = AppResources.id.group_tattoo_complete;
                                        Group groupTattooComplete = (Group) ViewBindings.findChildViewById(rootView, i);
                                        if (groupTattooComplete != null) {
                                            i = AppResources.id.icon_close;
                                            ImageView iconClose = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                            if (iconClose != null) {
                                                i = AppResources.id.iv_preview;
                                                ImageView ivPreview = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                if (ivPreview != null) {
                                                    i = AppResources.id.tv_cancel;
                                                    TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (tvCancel != null) {
                                                        i = AppResources.id.tv_message;
                                                        TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                        if (tvMessage != null) {
                                                            i = AppResources.id.tv_progress;
                                                            TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                            if (tvProgress != null) {
                                                                // The root is cast to ConstraintLayout, which the
                                                                // Groups also need as their parent, so a root of any
                                                                // other type fails here.
                                                                return new PagePrintControlDialogBinding((ConstraintLayout) rootView, animPrinting, btnBackMain, btnClose, btnPrint, btnTattooBackMain, btnTattooContinue, groupComplete, groupPrint, groupTattooComplete, iconClose, ivPreview, tvCancel, tvMessage, tvProgress);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any of the fourteen failed checks; getResourceName turns the id held in i
        // back into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
