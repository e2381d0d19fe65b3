/*
 * Binds note_text_typeface_list_fragment, whose FrameLayout root wraps a single RecyclerView for
 * typefaces. Both inflate overloads end in bind. bind finds rv_typeface among the root's
 * descendants, then either builds the binding or throws NullPointerException carrying the resource
 * name of the missing ID.
 */
package com.landarix.note.databinding;

import app.note.config.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A view binding class for the layout `note_text_typeface_list_fragment`.
 */
public final class NoteTextTypefaceListFragmentBinding implements ViewBinding {
	/**
	 * The `FrameLayout` instance represented by this view binding.
	 */
	@NonNull
	public final FrameLayout rootView;

	/**
	 * The bound `RecyclerView` instance from this view binding.
	 */
	@NonNull
	public final RecyclerView typefaceList;

	public NoteTextTypefaceListFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvTypeface) {
		this.rootView = rootView;
		this.typefaceList = rvTypeface;
	}

	@NonNull
	public FrameLayout getRootView() {
		return rootView;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static NoteTextTypefaceListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static NoteTextTypefaceListFragmentBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// Parent supplies layout params for the inflated root without attaching it. Attachment
		// happens only through addView below, which requires a non-null parent.
		View root = inflater.inflate(ResourceIds.Layout2.note_text_typeface_list_fragment, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static NoteTextTypefaceListFragmentBinding bind(@NonNull View rootView) {
		// A missing view breaks out of the block so its ID can be reported.
		int id;
		missingId: {
			id = ResourceIds.Id.rv_typeface;
			RecyclerView rvTypeface = ViewBindings.findChildViewById(rootView, id);
			if (rvTypeface == null) {
				break missingId;
			}

			// The FrameLayout cast runs only after the child lookup succeeds, so a root of another
			// type that does contain rv_typeface fails with ClassCastException.
			return new NoteTextTypefaceListFragmentBinding((FrameLayout) rootView, rvTypeface);
		}
		// getResourceName turns the numeric ID into its full package:type/entry name for the
		// message. It throws Resources.NotFoundException if the ID is unknown to the root's
		// resources.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
