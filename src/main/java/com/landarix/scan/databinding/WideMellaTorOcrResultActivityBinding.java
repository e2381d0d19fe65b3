/*
 * Binds the thirteen required child views of the OCR result activity layout to public final
 * fields. These include a Barrier, two EditTexts, a FragmentContainerView, a GestureImageView, two
 * image buttons and two plain Views. inflate builds the view tree from the layout resource,
 * optionally adds it to a parent, and passes it to bind. bind looks up each ID in field order and
 * either constructs the binding or throws, naming the first ID it could not find.
 */
package com.landarix.scan.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.landarix.basicres.view.widget.GestureImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class WideMellaTorOcrResultActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Barrier is a ConstraintLayout helper, but it is bound like any other view, so the layout
     * must give it the barrier ID, or bind throws.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ConstraintLayout clToolbar;
    @NonNull
    public final EditText evCheckText;
    @NonNull
    public final EditText evText;
    /**
     * A FragmentContainerView hosts fragments added through a FragmentManager. bind only checks
     * that the view with fcv exists.
     */
    @NonNull
    public final FragmentContainerView fcv;
    @NonNull
    public final AppCompatImageButton ivBack;
    @NonNull
    public final ImageView ivNextStep;
    @NonNull
    public final GestureImageView ivOriginImage;
    @NonNull
    public final ImageView ivPrevStep;
    @NonNull
    public final AppCompatImageButton ivPrint;
    @NonNull
    public final AppCompatTextView tvTips;
    /**
     * vCenter and vCheckState are typed as plain View, so bind accepts any view class with these
     * IDs, and no cast can fail for them.
     */
    @NonNull
    public final View vCenter;
    @NonNull
    public final View vCheckState;

    /**
     * Stores each view as given, without checks. The argument order must match the call at the end
     * of bind.
     */
    public WideMellaTorOcrResultActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrier, @NonNull ConstraintLayout clToolbar,
            @NonNull EditText evCheckText, @NonNull EditText evText,
            @NonNull FragmentContainerView fcv, @NonNull AppCompatImageButton ivBack,
            @NonNull ImageView ivNextStep, @NonNull GestureImageView ivOriginImage,
            @NonNull ImageView ivPrevStep, @NonNull AppCompatImageButton ivPrint,
            @NonNull AppCompatTextView tvTips, @NonNull View vCenter,
            @NonNull View vCheckState) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.clToolbar = clToolbar;
        this.evCheckText = evCheckText;
        this.evText = evText;
        this.fcv = fcv;
        this.ivBack = ivBack;
        this.ivNextStep = ivNextStep;
        this.ivOriginImage = ivOriginImage;
        this.ivPrevStep = ivPrevStep;
        this.ivPrint = ivPrint;
        this.tvTips = tvTips;
        this.vCenter = vCenter;
        this.vCheckState = vCheckState;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent, so the view is not attached and its root layout_ attributes are
     * not resolved against a container.
     */
    @NonNull
    public static WideMellaTorOcrResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WideMellaTorOcrResultActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // false makes LayoutInflater return the inflated view rather than root. root, if given,
        // only supplies layout parameters here.
        View view = inflater.inflate(R.layout.wide_smart_scan_ocr_result_activity, root, false);
        if (attachToRoot) {
            // root must be non-null when attachToRoot is true, because addView is called on it
            // directly.
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Works on any view whose subtree holds the required IDs. Its root must be a ConstraintLayout
     * for the final cast to succeed.
     */
    @NonNull
    public static WideMellaTorOcrResultActivityBinding bind(@NonNull View rootView) {
        int id = 0;

        // Each lookup stores its ID in id before searching, so a break leaves id naming the view
        // that was absent. For example, if everything up to tv_tips is found but v_center is
        // missing, id ends as R.id.v_center, and v_check_state is never looked up.
        missingId: {
            Barrier barrier = ViewBindings.findChildViewById(rootView, id = R.id.barrier);
            if (barrier == null) {
                break missingId;
            }

            ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id = R.id.cl_toolbar);
            if (clToolbar == null) {
                break missingId;
            }

            EditText evCheckText = ViewBindings.findChildViewById(rootView, id = R.id.ev_check_text);
            if (evCheckText == null) {
                break missingId;
            }

            EditText evText = ViewBindings.findChildViewById(rootView, id = R.id.ev_text);
            if (evText == null) {
                break missingId;
            }

            FragmentContainerView fcv = ViewBindings.findChildViewById(rootView, id = R.id.fcv);
            if (fcv == null) {
                break missingId;
            }

            AppCompatImageButton ivBack = ViewBindings.findChildViewById(rootView, id = R.id.iv_back);
            if (ivBack == null) {
                break missingId;
            }

            ImageView ivNextStep = ViewBindings.findChildViewById(rootView, id = R.id.iv_next_step);
            if (ivNextStep == null) {
                break missingId;
            }

            GestureImageView ivOriginImage = ViewBindings.findChildViewById(rootView, id = R.id.iv_origin_image);
            if (ivOriginImage == null) {
                break missingId;
            }

            ImageView ivPrevStep = ViewBindings.findChildViewById(rootView, id = R.id.iv_prev_step);
            if (ivPrevStep == null) {
                break missingId;
            }

            AppCompatImageButton ivPrint = ViewBindings.findChildViewById(rootView, id = R.id.iv_print);
            if (ivPrint == null) {
                break missingId;
            }

            AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id = R.id.tv_tips);
            if (tvTips == null) {
                break missingId;
            }

            View vCenter = ViewBindings.findChildViewById(rootView, id = R.id.v_center);
            if (vCenter == null) {
                break missingId;
            }

            View vCheckState = ViewBindings.findChildViewById(rootView, id = R.id.v_check_state);
            if (vCheckState == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups return non-null views.
            return new WideMellaTorOcrResultActivityBinding((ConstraintLayout) rootView, barrier,
                    clToolbar, evCheckText, evText, fcv, ivBack, ivNextStep, ivOriginImage, ivPrevStep,
                    ivPrint, tvTips, vCenter, vCheckState);
        }

        // Turns the int ID into its package:id/name form, so the exception names the missing
        // layout entry rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
