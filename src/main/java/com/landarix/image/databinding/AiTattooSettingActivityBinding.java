/*
 * Wraps the views of the ai_tattoo_setting_activity layout in one object that holds a final field
 * for each view. Callers either inflate the layout through one of the two inflate methods or pass
 * an already inflated root to bind. Both paths end in bind, which looks up each child by id in a
 * fixed order and passes them all to the constructor. A missing child stops the lookup and throws
 * a NullPointerException that names that id, so a binding returned by bind has every field set.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

/**
 * Every field is final and assigned once in the constructor, so the binding keeps pointing at the
 * views it was built with even if the tree changes later.
 */
public final class AiTattooSettingActivityBinding implements ViewBinding {
    /**
     * The inflated root itself: bind casts the view it is given to ConstraintLayout, and getRoot
     * returns this field.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled by bind from the child whose id is R.id.tattooFreeEditCopies; each other child field
     * below takes the id spelled like its own name.
     */
    @NonNull
    public final ConstraintLayout clQuantity;

    @NonNull
    public final ConstraintLayout clQuantityDetail;

    @NonNull
    public final ConstraintLayout clRatio;

    @NonNull
    public final ConstraintLayout clSubscribe;

    @NonNull
    public final ThemeToolbar toolbar;

    @NonNull
    public final MaterialTextView tvQuantity;

    @NonNull
    public final MaterialTextView tvQuantityTitle;

    @NonNull
    public final MaterialTextView tvQuantityValue;

    @NonNull
    public final MaterialTextView tvRatioTitle;

    @NonNull
    public final MaterialTextView tvRatioValue;

    @NonNull
    public final MaterialTextView tvRecord;

    @NonNull
    public final ShapeTextView tvSubscribe;

    @NonNull
    public final MaterialTextView tvTitle;

    /**
     * Typed as plain View, so bind accepts a view of any class under this id.
     */
    @NonNull
    public final View vLine;

    /**
     * Only stores the references and checks nothing. A binding built directly here carries
     * whatever it is given; bind is the path that confirms every view was found.
     */
    public AiTattooSettingActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clQuantity, @NonNull ConstraintLayout clQuantityDetail,
            @NonNull ConstraintLayout clRatio, @NonNull ConstraintLayout clSubscribe,
            @NonNull ThemeToolbar toolbar, @NonNull MaterialTextView tvQuantity,
            @NonNull MaterialTextView tvQuantityTitle, @NonNull MaterialTextView tvQuantityValue,
            @NonNull MaterialTextView tvRatioTitle, @NonNull MaterialTextView tvRatioValue,
            @NonNull MaterialTextView tvRecord, @NonNull ShapeTextView tvSubscribe,
            @NonNull MaterialTextView tvTitle, @NonNull View vLine) {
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

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the root gets no layout params from a container and
     * stays detached for the caller to add.
     */
    @NonNull
    public static AiTattooSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated unattached (false to the inflater), so parent, if given, only
     * supplies layout params. The root is added afterwards only when attachToParent is true, and
     * that case needs a non-null parent because addView is called on it. Either way, the root then
     * goes through bind.
     */
    @NonNull
    public static AiTattooSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ai_tattoo_setting_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child under rootView in a fixed order, and the first lookup that
     * returns null ends the search. If two views are missing, only the earlier one in this order
     * is reported. Once every child is found, rootView must itself be a ConstraintLayout, or the
     * final cast throws ClassCastException.
     */
    @NonNull
    public static AiTattooSettingActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Assigning id before each lookup is what lets the code after the block report the
            // right view; moving an assignment below its lookup would report the previous id.
            id = R.id.tattooFreeEditCopies;
            // The result type is inferred from the variable, so a view with this id but of another
            // class throws ClassCastException here instead of yielding null.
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

            // Reached only when all fourteen lookups succeeded. The root is cast here, after the
            // lookups, so a wrong root type surfaces only when no child is missing.
            return new AiTattooSettingActivityBinding((ConstraintLayout) rootView, clQuantity,
                    clQuantityDetail, clRatio, clSubscribe, toolbar, tvQuantity, tvQuantityTitle,
                    tvQuantityValue, tvRatioTitle, tvRatioValue, tvRecord, tvSubscribe, tvTitle,
                    vLine);
        }
        // getResourceName turns the numeric id left by the break into its full name, in the form
        // package:id/name, for the message; it throws Resources.NotFoundException if the id has no
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
