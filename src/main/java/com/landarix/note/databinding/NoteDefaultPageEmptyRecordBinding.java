/*
 * Wraps the root view of the noteDefaultPageEmptyRecord layout, a ConstraintLayout, and binds no
 * child views. Callers either inflate the layout here, which then calls bind, or bind a view they
 * already have. They read the root back through getRoot or the typed getRootView.
 */
package com.landarix.note.databinding;

import app.note.config.ResourceIds;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NoteDefaultPageEmptyRecordBinding implements ViewBinding
{
    @NonNull public final ConstraintLayout rootView;

    public NoteDefaultPageEmptyRecordBinding (@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull public static NoteDefaultPageEmptyRecordBinding bind (@NonNull View rootView) {
        // The only check is for null, since no children are looked up. Any non-null view gets past
        // this point, but one that is not a ConstraintLayout fails at the cast below with
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new NoteDefaultPageEmptyRecordBinding((ConstraintLayout) rootView);
    }

    @NonNull public static NoteDefaultPageEmptyRecordBinding inflate (@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull public View getRoot () {
        return rootView;
    }

    @NonNull public ConstraintLayout getRootView () {
        return rootView;
    }

    @NonNull public static NoteDefaultPageEmptyRecordBinding inflate
    (@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the root can be added at most once, by the step below.
        View root = inflater.inflate(ResourceIds.Layout.noteDefaultPageEmptyRecord, parent, false);
        // When this is true, parent must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
