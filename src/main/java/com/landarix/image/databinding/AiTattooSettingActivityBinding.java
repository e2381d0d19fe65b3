package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.hjq.shape.view.ShapeTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import m.N_2;
import m.P_2;

import res.R;

/**
 * Holds the views of R.layout.ai_tattoo_setting_activity. Each field is set once in the
 * constructor and is non-null when the object is built through bind.
 */
public final class AiTattooSettingActivityBinding implements ViewBinding {
    @N_2
    public final ConstraintLayout rootView;

    @N_2
    public final ConstraintLayout clQuantity;

    @N_2
    public final ConstraintLayout clQuantityDetail;

    @N_2
    public final ConstraintLayout clRatio;

    @N_2
    public final ConstraintLayout clSubscribe;

    @N_2
    public final ThemeToolbar toolbar;

    @N_2
    public final MaterialTextView tvQuantity;

    @N_2
    public final MaterialTextView tvQuantityTitle;

    @N_2
    public final MaterialTextView tvQuantityValue;

    @N_2
    public final MaterialTextView tvRatioTitle;

    @N_2
    public final MaterialTextView tvRatioValue;

    @N_2
    public final MaterialTextView tvRecord;

    @N_2
    public final ShapeTextView tvSubscribe;

    @N_2
    public final MaterialTextView tvTitle;

    @N_2
    public final View vLine;

    public AiTattooSettingActivityBinding(@N_2 ConstraintLayout rootView,
            @N_2 ConstraintLayout clQuantity, @N_2 ConstraintLayout clQuantityDetail,
            @N_2 ConstraintLayout clRatio, @N_2 ConstraintLayout clSubscribe,
            @N_2 ThemeToolbar toolbar, @N_2 MaterialTextView tvQuantity,
            @N_2 MaterialTextView tvQuantityTitle, @N_2 MaterialTextView tvQuantityValue,
            @N_2 MaterialTextView tvRatioTitle, @N_2 MaterialTextView tvRatioValue,
            @N_2 MaterialTextView tvRecord, @N_2 ShapeTextView tvSubscribe,
            @N_2 MaterialTextView tvTitle, @N_2 View vLine) {
        this.rootView = rootView;
        this.clQuantity = clQuantity;
        this.clQuantityDetail = clQuantityDetail;
        this.clRatio = clRatio;
        this.clSubscribe = clSubscribe;
        this.toolbar = toolbar;
        this.tvQuantity = tvQuantity;
        this.tvQuantityTitle = tvQuantityTitle;
        this.tvQuantityValue = tvQuantityValue;
        this.tvRatioTitle = tvRatioTitle;
        this.tvRatioValue = tvRatioValue;
        this.tvRecord = tvRecord;
        this.tvSubscribe = tvSubscribe;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    /**
     * Returns the same root object as getRoot, typed as a plain View.
     */
    @N_2
    public View C() {
        return rootView;
    }

    @N_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no layout params from a
     * container.
     */
    @N_2
    public static AiTattooSettingActivityBinding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null or addView throws a
     * NullPointerException.
     */
    @N_2
    public static AiTattooSettingActivityBinding inflate(@N_2 LayoutInflater inflater,
            @P_2 ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params of the
        // parent's type without adding the view. The addView below attaches it only on request.
        View root = inflater.inflate(R.layout.ai_tattoo_setting_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires every listed id to resolve and the root to be a ConstraintLayout. The root cast
     * runs only after all lookups succeed, so a wrong root type shows up as a ClassCastException,
     * never as a missing-view error.
     */
    @N_2
    public static AiTattooSettingActivityBinding bind(@N_2 View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each check assigns id before its lookup, so a break leaves id holding the view that
        // failed. Lookups run in this order and stop at the first null, so only one missing view
        // is ever reported.
        missingId: {
            // The field name clQuantity plays no part in the lookup. Only this id must exist in
            // the layout.
            id = R.id.tattooFreeEditCopies;
            ConstraintLayout clQuantity = ViewBindings.findChildViewById(rootView, id);
            if (clQuantity == null) {
                break missingId;
            }

            id = R.id.clQuantityDetail;
            ConstraintLayout clQuantityDetail = ViewBindings.findChildViewById(rootView, id);
            if (clQuantityDetail == null) {
                break missingId;
            }

            id = R.id.clRatio;
            ConstraintLayout clRatio = ViewBindings.findChildViewById(rootView, id);
            if (clRatio == null) {
                break missingId;
            }

            id = R.id.clSubscribe;
            ConstraintLayout clSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (clSubscribe == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvQuantity;
            MaterialTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
            if (tvQuantity == null) {
                break missingId;
            }

            id = R.id.tvQuantityTitle;
            MaterialTextView tvQuantityTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvQuantityTitle == null) {
                break missingId;
            }

            id = R.id.tvQuantityValue;
            MaterialTextView tvQuantityValue = ViewBindings.findChildViewById(rootView, id);
            if (tvQuantityValue == null) {
                break missingId;
            }

            id = R.id.tvRatioTitle;
            MaterialTextView tvRatioTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRatioTitle == null) {
                break missingId;
            }

            id = R.id.tvRatioValue;
            MaterialTextView tvRatioValue = ViewBindings.findChildViewById(rootView, id);
            if (tvRatioValue == null) {
                break missingId;
            }

            id = R.id.tvRecord;
            MaterialTextView tvRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvRecord == null) {
                break missingId;
            }

            id = R.id.tvSubscribe;
            ShapeTextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscribe == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            return new AiTattooSettingActivityBinding((ConstraintLayout) rootView, clQuantity,
                    clQuantityDetail, clRatio, clSubscribe, toolbar, tvQuantity, tvQuantityTitle,
                    tvQuantityValue, tvRatioTitle, tvRatioValue, tvRecord, tvSubscribe, tvTitle,
                    vLine);
        }
        // getResourceName gives the full package:type/entry name, which the exception message
        // carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
