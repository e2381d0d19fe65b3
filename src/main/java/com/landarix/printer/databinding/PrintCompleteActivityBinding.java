package com.landarix.printer.databinding;

import m.N_2;
import m.P_2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import printer.sdk.AppResources;

/**
 * Binding for the printCompleteActivity layout. All seventeen child views are required, and bind
 * fails on the first one missing, so no field of a bound instance is null.
 */
public final class PrintCompleteActivityBinding implements ViewBinding {
    @N_2
    public final ConstraintLayout rootView;

    @N_2
    public final Barrier barrierTop;

    @N_2
    public final ImageButton btnBack;

    @N_2
    public final ImageButton btnHome;

    @N_2
    public final MaterialTextView btnStartOver;

    @N_2
    public final ConstraintLayout clContainer;

    @N_2
    public final ConstraintLayout clMainContent;

    @N_2
    public final ConstraintLayout clPrintImage;

    @N_2
    public final ConstraintLayout clStatic;

    @N_2
    public final RoundedImageView ivPrintImage;

    @N_2
    public final LottieAnimationView lottieAnimation;

    @N_2
    public final NestedScrollView nsvContent;

    @N_2
    public final RecyclerView rvList;

    @N_2
    public final ConstraintLayout toolbar;

    @N_2
    public final MaterialTextView tvGuide;

    @N_2
    public final AppCompatTextView tvQuestion;

    @N_2
    public final View vBg;

    @N_2
    public final View vNormalLine;

    /**
     * Arguments are stored as given without checks. Several share a type, such as the four
     * ConstraintLayouts, so a swapped order in the bind call would still compile.
     */
    public PrintCompleteActivityBinding(@N_2 ConstraintLayout rootView,
                                        @N_2 Barrier barrierTop, @N_2 ImageButton btnBack,
                                        @N_2 ImageButton btnHome, @N_2 MaterialTextView btnStartOver,
                                        @N_2 ConstraintLayout clContainer,
                                        @N_2 ConstraintLayout clMainContent,
                                        @N_2 ConstraintLayout clPrintImage,
                                        @N_2 ConstraintLayout clStatic,
                                        @N_2 RoundedImageView ivPrintImage,
                                        @N_2 LottieAnimationView lottieAnimation,
                                        @N_2 NestedScrollView nsvContent, @N_2 RecyclerView rvList,
                                        @N_2 ConstraintLayout toolbar, @N_2 MaterialTextView tvGuide,
                                        @N_2 AppCompatTextView tvQuestion, @N_2 View vBg,
                                        @N_2 View vNormalLine) {
        this.rootView = rootView;
        this.barrierTop = barrierTop;
        this.btnBack = btnBack;
        this.btnHome = btnHome;
        this.btnStartOver = btnStartOver;
        this.clContainer = clContainer;
        this.clMainContent = clMainContent;
        this.clPrintImage = clPrintImage;
        this.clStatic = clStatic;
        this.ivPrintImage = ivPrintImage;
        this.lottieAnimation = lottieAnimation;
        this.nsvContent = nsvContent;
        this.rvList = rvList;
        this.toolbar = toolbar;
        this.tvGuide = tvGuide;
        this.tvQuestion = tvQuestion;
        this.vBg = vBg;
        this.vNormalLine = vNormalLine;
    }

    @N_2
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @N_2
    public View getRoot() {
        // Returns the same root as getRootView, typed as a plain View for the ViewBinding interface.
        return rootView;
    }

    @N_2
    public static PrintCompleteActivityBinding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @N_2
    public static PrintCompleteActivityBinding inflate(@N_2 LayoutInflater inflater,
                                                       @P_2 ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only supplies layout params. attachToParent true with a
        // null parent throws NullPointerException at addView.
        View root = inflater.inflate(AppResources.layout.printCompleteActivity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @N_2
    public static PrintCompleteActivityBinding bind(@N_2 View rootView) {
        // Breaks out with id holding the first required view that is missing.
        int id;
        missingId: {
            // barrierTop is found under the welcomeSuccess id. That id, not one named barrierTop,
            // must stay in the layout.
            id = AppResources.id.welcomeSuccess;
            Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
            if (barrierTop == null) {
                break missingId;
            }

            id = AppResources.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = AppResources.id.btnHome;
            ImageButton btnHome = ViewBindings.findChildViewById(rootView, id);
            if (btnHome == null) {
                break missingId;
            }

            id = AppResources.id.btnStartOver;
            MaterialTextView btnStartOver = ViewBindings.findChildViewById(rootView, id);
            if (btnStartOver == null) {
                break missingId;
            }

            id = AppResources.id.clContainer;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = AppResources.id.clMainContent;
            ConstraintLayout clMainContent = ViewBindings.findChildViewById(rootView, id);
            if (clMainContent == null) {
                break missingId;
            }

            id = AppResources.id.clPrintImage;
            ConstraintLayout clPrintImage = ViewBindings.findChildViewById(rootView, id);
            if (clPrintImage == null) {
                break missingId;
            }

            id = AppResources.id.clStatic;
            ConstraintLayout clStatic = ViewBindings.findChildViewById(rootView, id);
            if (clStatic == null) {
                break missingId;
            }

            id = AppResources.id.ivPrintImage;
            RoundedImageView ivPrintImage = ViewBindings.findChildViewById(rootView, id);
            if (ivPrintImage == null) {
                break missingId;
            }

            id = AppResources.id.lottieAnimation;
            LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimation == null) {
                break missingId;
            }

            id = AppResources.id.nsvContent;
            NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
            if (nsvContent == null) {
                break missingId;
            }

            id = AppResources.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = AppResources.id.toolbar;
            ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = AppResources.id.tvGuide;
            MaterialTextView tvGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvGuide == null) {
                break missingId;
            }

            id = AppResources.id.tvQuestion;
            AppCompatTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            id = AppResources.id.vBg;
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            id = AppResources.id.vNormalLine;
            View vNormalLine = ViewBindings.findChildViewById(rootView, id);
            if (vNormalLine == null) {
                break missingId;
            }

            // Lookups run in field order, so when several views are missing only the first in this
            // order is reported. The root cast comes last, so a wrong root type surfaces as
            // ClassCastException only after every child is found.
            return new PrintCompleteActivityBinding((ConstraintLayout) rootView, barrierTop,
                    btnBack, btnHome, btnStartOver, clContainer, clMainContent, clPrintImage,
                    clStatic, ivPrintImage, lottieAnimation, nsvContent, rvList, toolbar, tvGuide,
                    tvQuestion, vBg, vNormalLine);
        }
        // Turns the numeric id into its resource name for the message, in package:id/entry form,
        // such as one ending in :id/btnHome.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
