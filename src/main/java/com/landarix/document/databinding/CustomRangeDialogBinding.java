/*
 * Holds typed references to the views of R.layout.custom_range_dialog: a title, two images, a
 * divider, and start and end wheels under a ConstraintLayout root. inflate creates the layout and
 * hands it to bind. bind looks up each child by id and throws if any is absent, so a binding
 * returned by bind has every field set.
 */
package com.landarix.document.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.wheel.WheelView;

import document.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CustomRangeDialogBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final WheelView wheelStart;

    @NonNull
    public final WheelView wheelEnd;

    /**
     * Fields are assigned exactly as passed; only bind checks that none of them is null.
     */
    public CustomRangeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageFirst, @NonNull ImageView imageSecond, @NonNull MaterialTextView titleText, @NonNull View divider, @NonNull WheelView wheelStart, @NonNull WheelView wheelEnd) {
        this.rootView = rootView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.titleText = titleText;
        this.divider = divider;
        this.wheelStart = wheelStart;
        this.wheelEnd = wheelEnd;
    }

    @NonNull
    public static CustomRangeDialogBinding bind(@NonNull View view) {
        // id always holds the lookup being tried. When a lookup returns null, the nested ifs end
        // and the throw below names that exact id. Lookups go in a fixed order, so only the first
        // missing child is reported.
        int id;
        missingId:
        {
            id = R.id.iv_range_first;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.iv_range_second;
                ImageView imageView_ = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView_ != null) {
                    id = R.id.tv_range_title;
                    MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                    if (materialTextView != null) {
                        id = R.id.range_divider;
                        View view_ = ViewBindings.findChildViewById(view, id);
                        if (view_ != null) {
                            id = R.id.wheel_range_start;
                            WheelView wheelView = (WheelView) ViewBindings.findChildViewById(view, id);
                            if (wheelView != null) {
                                id = R.id.wheel_range_end;
                                WheelView wheelView_ = (WheelView) ViewBindings.findChildViewById(view, id);
                                if (wheelView_ != null) {
                                    // The root is cast to ConstraintLayout, so a layout whose top
                                    // view has another type fails here with ClassCastException.
                                    return new CustomRangeDialogBinding((ConstraintLayout) view, imageView, imageView_, materialTextView, view_, wheelView, wheelView_);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CustomRangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not applied as layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomRangeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the root afterwards still lets parent
        // supply layout params. Passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.custom_range_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout so no cast is needed.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }
}
