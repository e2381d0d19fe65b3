package com.landarix.note.databinding;

import app.note.config.ResourceIds;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import m.N_2;
import m.P_2;

/**
 * A view binding class for the layout `note_text_typeface_fragment`.
 */
public final class NoteTextTypefaceFragmentBinding implements ViewBinding {
	/**
	 * The `RecyclerView` instance represented by this view binding.
	 */
	@N_2
	public final RecyclerView rootView;

	/**
	 * The bound `RecyclerView` instance from this view binding.
	 */
	@N_2
	public final RecyclerView typefaceList;

	public NoteTextTypefaceFragmentBinding(@N_2 RecyclerView rootView, @N_2 RecyclerView rvTypeface) {
		this.rootView = rootView;
		this.typefaceList = rvTypeface;
	}

	@N_2
	public RecyclerView getRootView() {
		return rootView;
	}

	@Override
	@N_2
	public View getRoot() {
		return rootView;
	}

	@N_2
	public static NoteTextTypefaceFragmentBinding inflate(@N_2 LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@N_2
	public static NoteTextTypefaceFragmentBinding inflate(
			@N_2 LayoutInflater inflater,
			@P_2 ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(ResourceIds.Layout2.note_text_typeface_fragment, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@N_2
	public static NoteTextTypefaceFragmentBinding bind(@N_2 View rootView) {
		// No child lookup is done here. The root must itself be a RecyclerView, or the cast throws
		// a ClassCastException.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// The root view is itself the typeface list.
		RecyclerView rvTypeface = (RecyclerView) rootView;
		// rootView and typefaceList hold the same object, so a change through either field affects
		// one view.
		return new NoteTextTypefaceFragmentBinding((RecyclerView) rootView, rvTypeface);
	}
}
