/*
 * Holds the views of the ai_tt_record_item layout: the root ConstraintLayout, also exposed as
 * clRecordItem, plus a CardView and two ImageViews. The inflate methods inflate the layout
 * unattached and call bind. bind finds the three children by id and throws a NullPointerException
 * with the resource name of the first one that is absent.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class AiTtRecordItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Not a child: bind sets this to the root view, so it and rootView are the same object.
     */
    @NonNull
    public final ConstraintLayout clRecordItem;

    /**
     * Filled from the view with id R.id.labelBoxP1000PrintComplete, not an id named like the
     * field.
     */
    @NonNull
    public final CardView cvRecord;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivRecord;

    public AiTtRecordItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRecordItem, @NonNull CardView cvRecord,
            @NonNull ImageView ivCheck, @NonNull ImageView ivRecord) {
        this.rootView = rootView;
        this.clRecordItem = clRecordItem;
        this.cvRecord = cvRecord;
        this.ivCheck = ivCheck;
        this.ivRecord = ivRecord;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiTtRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater and calling addView afterwards keeps attaching under this
     * method's control; attachToParent true requires a non-null parent.
     */
    @NonNull
    public static AiTtRecordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ai_tt_record_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast of the root to ConstraintLayout comes first, so a root of another class fails
     * before any child lookup. The lookups then run cvRecord, ivCheck and ivRecord in that order.
     */
    @NonNull
    public static AiTtRecordItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            ConstraintLayout clRecordItem = (ConstraintLayout) rootView;

            id = R.id.labelBoxP1000PrintComplete;
            CardView cvRecord = ViewBindings.findChildViewById(rootView, id);
            if (cvRecord == null) {
                break missingId;
            }

            id = R.id.ivCheck;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.ivRecord;
            ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
            if (ivRecord == null) {
                break missingId;
            }

            return new AiTtRecordItemBinding((ConstraintLayout) rootView, clRecordItem, cvRecord,
                    ivCheck, ivRecord);
        }
        // Builds the exception message from the resource name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
