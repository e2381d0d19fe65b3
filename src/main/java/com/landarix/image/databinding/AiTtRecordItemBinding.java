package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import m.N_2;
import m.P_2;

import res.R;

/**
 * Holds the views of R.layout.ai_tt_record_item. clRecordItem is the root itself, not a child.
 */
public final class AiTtRecordItemBinding implements ViewBinding {
    @N_2
    public final ConstraintLayout rootView;

    @N_2
    public final ConstraintLayout clRecordItem;

    @N_2
    public final CardView cvRecord;

    @N_2
    public final ImageView ivCheck;

    @N_2
    public final ImageView ivRecord;

    public AiTtRecordItemBinding(@N_2 ConstraintLayout rootView,
            @N_2 ConstraintLayout clRecordItem, @N_2 CardView cvRecord,
            @N_2 ImageView ivCheck, @N_2 ImageView ivRecord) {
        this.rootView = rootView;
        this.clRecordItem = clRecordItem;
        this.cvRecord = cvRecord;
        this.ivCheck = ivCheck;
        this.ivRecord = ivRecord;
    }

    @N_2
    public View C() {
        return rootView;
    }

    @N_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @N_2
    public static AiTtRecordItemBinding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @N_2
    public static AiTtRecordItemBinding inflate(@N_2 LayoutInflater inflater,
            @P_2 ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and parent null, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.ai_tt_record_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @N_2
    public static AiTtRecordItemBinding bind(@N_2 View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The cast happens first, so a root of another type fails with a ClassCastException
            // before any id is checked.
            ConstraintLayout clRecordItem = (ConstraintLayout) rootView;

            // The lookup uses this id, and the field name cvRecord has no bearing on it.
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
        // id still holds the last id assigned, which is the one whose lookup came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
