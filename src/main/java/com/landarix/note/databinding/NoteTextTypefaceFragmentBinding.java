/*
 * Wraps the inflated note_text_typeface_fragment layout, whose root is itself a RecyclerView, and
 * exposes that one view both as the root and as the typeface list. Both inflate overloads hand the
 * new view to bind. Because bind does no child lookup, it cannot fail on a missing ID. It fails
 * only on a null root, or on a root of another type, where the cast throws ClassCastException.
 */
package com.landarix.note.databinding;

import app.note.config.ResourceIds;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A view binding class for the layout `note_text_typeface_fragment`.
 */
public final class NoteTextTypefaceFragmentBinding implements ViewBinding {
	/**
	 * The `RecyclerView` instance represented by this view binding.
	 */
	@NonNull
	public final RecyclerView rootView;

	/**
	 * The bound `RecyclerView` instance from this view binding.
	 */
	@NonNull
	public final RecyclerView typefaceList;

	/**
	 * When built by bind, both arguments are the same RecyclerView, so rootView and typefaceList
	 * refer to one view.
	 */
	public NoteTextTypefaceFragmentBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvTypeface) {
		this.rootView = rootView;
		this.typefaceList = rvTypeface;
	}

	@NonNull
	public RecyclerView getRootView() {
		return rootView;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static NoteTextTypefaceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static NoteTextTypefaceFragmentBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(ResourceIds.Layout2.note_text_typeface_fragment, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static NoteTextTypefaceFragmentBinding bind(@NonNull View rootView) {
		// A null root is rejected here with a NullPointerException whose message is the parameter
		// name, before the casts below run.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// The root view is itself the typeface list.
		RecyclerView rvTypeface = (RecyclerView) rootView;
		return new NoteTextTypefaceFragmentBinding((RecyclerView) rootView, rvTypeface);
	}
}
