/*
 * Collects the seventeen required views of the print-complete screen layout, plus its
 * ConstraintLayout root, into one object with final typed fields. inflate loads the layout and
 * passes the root to bind. bind looks up each child in a fixed order, stops at the first one not
 * found and throws NullPointerException naming that id, and constructs the binding only when all
 * of them are present. The constructor assigns its eighteen arguments one by one in field order,
 * so adding a view means changing the fields, the constructor and bind together.
 */
package com.landarix.printer.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

public final class PrintCompleteActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Looked up under the id welcomeSuccess rather than an id named after the field.
     */
    @NonNull
    public final Barrier barrierTop;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final ImageButton btnHome;

    /**
     * Declared as MaterialTextView, so the layout entry btnStartOver must be that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final MaterialTextView btnStartOver;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ConstraintLayout clMainContent;

    @NonNull
    public final ConstraintLayout clPrintImage;

    @NonNull
    public final ConstraintLayout clStatic;

    @NonNull
    public final RoundedImageView ivPrintImage;

    @NonNull
    public final LottieAnimationView lottieAnimation;

    @NonNull
    public final NestedScrollView nsvContent;

    @NonNull
    public final RecyclerView rvList;

    /**
     * Typed as ConstraintLayout, so it cannot be passed where a Toolbar type is required.
     */
    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final MaterialTextView tvGuide;

    @NonNull
    public final AppCompatTextView tvQuestion;

    @NonNull
    public final View vBg;

    @NonNull
    public final View vNormalLine;

    public PrintCompleteActivityBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull Barrier barrierTop, @NonNull ImageButton btnBack,
                                        @NonNull ImageButton btnHome, @NonNull MaterialTextView btnStartOver,
                                        @NonNull ConstraintLayout clContainer,
                                        @NonNull ConstraintLayout clMainContent,
                                        @NonNull ConstraintLayout clPrintImage,
                                        @NonNull ConstraintLayout clStatic,
                                        @NonNull RoundedImageView ivPrintImage,
                                        @NonNull LottieAnimationView lottieAnimation,
                                        @NonNull NestedScrollView nsvContent, @NonNull RecyclerView rvList,
                                        @NonNull ConstraintLayout toolbar, @NonNull MaterialTextView tvGuide,
                                        @NonNull AppCompatTextView tvQuestion, @NonNull View vBg,
                                        @NonNull View vNormalLine) {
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

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same root as getRootView, typed as a plain View for the ViewBinding interface.
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the root detached, so the caller decides where the
     * returned root goes.
     */
    @NonNull
    public static PrintCompleteActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrintCompleteActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only, and the root is attached by addView below when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.printCompleteActivity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws with the root already attached to
        // parent.
        return bind(root);
    }

    @NonNull
    public static PrintCompleteActivityBinding bind(@NonNull View rootView) {
        // Breaks out with id holding the first required view that is missing.
        int id;
        missingId: {
            // Lookups follow field order, so when several views are absent only the first in this
            // order is named, starting with welcomeSuccess.
            id = AppResources.id.welcomeSuccess;
            // findChildViewById is generic, so each assignment casts the found view to the
            // variable's type, and a layout entry of another class fails with ClassCastException
            // instead of returning null.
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

            // Each of the four cl* layouts is found as a descendant, and none of them is the root
            // itself, because findChildViewById never matches rootView.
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

            // RoundedImageView and LottieAnimationView come from their own libraries, so the
            // layout must use exactly these classes or subclasses for the casts to hold.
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

            // vBg and vNormalLine are typed as plain View, so any view class in the layout
            // satisfies these lookups and only their presence is checked.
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

            // Reached only when all seventeen lookups succeed, and the root cast to
            // ConstraintLayout comes last, so a root of another type surfaces here as
            // ClassCastException after the children were found.
            return new PrintCompleteActivityBinding((ConstraintLayout) rootView, barrierTop,
                    btnBack, btnHome, btnStartOver, clContainer, clMainContent, clPrintImage,
                    clStatic, ivPrintImage, lottieAnimation, nsvContent, rvList, toolbar, tvGuide,
                    tvQuestion, vBg, vNormalLine);
        }
        // getResourceName turns the int id into a package:type/entry string, and it runs only on
        // the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is an unchecked NullPointerException, so it propagates out of both inflate
        // overloads unless the caller catches it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
