/*
 * Binds the nfc_guide_dialog layout to typed references for a Lottie animation view, a close
 * image, message and title texts and the tv_i_know text. Inflation and binding meet in bind, which
 * looks up the five children in turn and returns a holder only when all are present, so every
 * field is non-null afterwards. The holder keeps the views it is given and holds no further state.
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

import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class NfcGuideDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * LottieAnimationView comes from the Lottie library, so playing or stopping the animation goes
     * through its API rather than through ImageView methods.
     */
    @NonNull
    public final LottieAnimationView guideAnimView;
    @NonNull
    public final ImageView icClose;
    @NonNull
    public final TextView nfcDialogMessage;
    @NonNull
    public final TextView nfcDialogTitle;
    /**
     * Typed as TextView, so any click handling set on it uses the plain View listener API.
     */
    @NonNull
    public final TextView tvIKnow;

    public NfcGuideDialogBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView guideAnimView, @NonNull ImageView icClose,
            @NonNull TextView nfcDialogMessage, @NonNull TextView nfcDialogTitle, @NonNull TextView tvIKnow) {
        this.root = rootView;
        this.guideAnimView = guideAnimView;
        this.icClose = icClose;
        this.nfcDialogMessage = nfcDialogMessage;
        this.nfcDialogTitle = nfcDialogTitle;
        this.tvIKnow = tvIKnow;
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
    public static NfcGuideDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static NfcGuideDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that attaching, when asked for, goes through addView
        // on the next lines; parent must then be non-null.
        View inflate = layoutInflater.inflate(AppResources.layout.nfc_guide_dialog, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static NfcGuideDialogBinding bind(@NonNull View rootView) {
        // i records the id of each lookup before it runs, so on failure the message names the
        // first missing child; if nfc_dialog_message is absent, for example, the title and
        // tv_i_know lookups are skipped and the message names nfc_dialog_message.
        int i = AppResources.id.guide_anim_view;
        LottieAnimationView guideAnimView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, i);
        if (guideAnimView != null) {
            i = AppResources.id.ic_close;
            ImageView icClose = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (icClose != null) {
                i = AppResources.id.nfc_dialog_message;
                TextView nfcDialogMessage = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (nfcDialogMessage != null) {
                    i = AppResources.id.nfc_dialog_title;
                    TextView nfcDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (nfcDialogTitle != null) {
                        i = AppResources.id.tv_i_know;
                        TextView tvIKnow = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (tvIKnow != null) {
                            // The root is cast to ConstraintLayout, so a layout with another root
                            // type fails with ClassCastException.
                            return new NfcGuideDialogBinding((ConstraintLayout) rootView, guideAnimView, icClose, nfcDialogMessage, nfcDialogTitle, tvIKnow);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
