package com.landarix.note.databinding;

import app.note.config.ResourceIds;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import m.N_2;
import m.P_2;

/**
 * Binding with no child views; it only holds the layout root.
 */
public final class NoteDefaultPageEmptyRecordBinding implements ViewBinding
{
    @N_2 public final ConstraintLayout rootView;

    public NoteDefaultPageEmptyRecordBinding (@N_2 ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @N_2 public static NoteDefaultPageEmptyRecordBinding bind (@N_2 View rootView) {
        // A null root fails here with a named message rather than as a later cast or access
        // failure.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new NoteDefaultPageEmptyRecordBinding((ConstraintLayout) rootView);
    }

    @N_2 public static NoteDefaultPageEmptyRecordBinding inflate (@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @N_2 public View getRoot () {
        return rootView;
    }

    @N_2 public ConstraintLayout getRootView () {
        return rootView;
    }

    @N_2 public static NoteDefaultPageEmptyRecordBinding inflate
    (@N_2 LayoutInflater inflater, @P_2 ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching keeps root as this layout's own view; attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(ResourceIds.Layout.noteDefaultPageEmptyRecord, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
