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

import m.N_2;
import m.P_2;

/**
 * View binding for custom_range_dialog. Every listed child is required, and bind fails as soon as
 * one is absent.
 */
public final class CustomRangeDialogBinding implements ViewBinding {

    @N_2
    public final ConstraintLayout rootView;

    @N_2
    public final ImageView imageFirst;

    @N_2
    public final ImageView imageSecond;

    @N_2
    public final MaterialTextView titleText;

    @N_2
    public final View divider;

    @N_2
    public final WheelView wheelStart;

    @N_2
    public final WheelView wheelEnd;

    public CustomRangeDialogBinding(@N_2 ConstraintLayout rootView, @N_2 ImageView imageFirst, @N_2 ImageView imageSecond, @N_2 MaterialTextView titleText, @N_2 View divider, @N_2 WheelView wheelStart, @N_2 WheelView wheelEnd) {
        this.rootView = rootView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.titleText = titleText;
        this.divider = divider;
        this.wheelStart = wheelStart;
        this.wheelEnd = wheelEnd;
    }

    @N_2
    public static CustomRangeDialogBinding bind(@N_2 View view) {
        int id;
        // id always holds the id of the latest lookup. When a lookup returns null, control falls
        // out of the block with id naming that first missing view.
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
                                    return new CustomRangeDialogBinding((ConstraintLayout) view, imageView, imageView_, materialTextView, view_, wheelView, wheelView_);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The resource name makes the exception point
        // at the exact layout entry.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @N_2
    public static CustomRangeDialogBinding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @N_2
    public static CustomRangeDialogBinding inflate(@N_2 LayoutInflater inflater, @P_2 ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached and added by hand. Because of that, parent must
        // be non-null when attachToParent is true, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.custom_range_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @N_2
    public View getRoot() {
        return rootView;
    }

    @N_2
    public ConstraintLayout getRootView() {
        return rootView;
    }
}
