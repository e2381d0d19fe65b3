/*
 * Binds note_text_typeface_group_fragment: a ConstraintLayout root holding a tab layout, a divider
 * view and a ViewPager2. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up the three children by ID in a fixed order and builds the binding only when all are
 * found. Otherwise it throws NullPointerException naming the first ID that is missing.
 */
package com.landarix.note.databinding;

import app.note.config.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.landarix.basicres.view.widget.tablayout.NewMaterialTabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A view binding class for the layout `note_text_typeface_group_fragment`.
 */
public final class NoteTextTypefaceGroupFragmentBinding implements ViewBinding {
	/**
	 * The `ConstraintLayout` instance represented by this view binding.
	 */
	@NonNull
	public final ConstraintLayout rootView;

	/**
	 * The bound `NewMaterialTabLayout` instance from this view binding.
	 */
	@NonNull
	public final NewMaterialTabLayout tabLayout;

	/**
	 * The bound `View` instance from this view binding.
	 */
	@NonNull
	public final View lineView;

	/**
	 * The bound `ViewPager2` instance from this view binding.
	 */
	@NonNull
	public final ViewPager2 typefacePager;

	public NoteTextTypefaceGroupFragmentBinding(
			@NonNull ConstraintLayout rootView,
			@NonNull NewMaterialTabLayout tlTab,
			@NonNull View vLine,
			@NonNull ViewPager2 vpTextTypeface) {
		this.rootView = rootView;
		this.tabLayout = tlTab;
		this.lineView = vLine;
		this.typefacePager = vpTextTypeface;
	}

	@NonNull
	public ConstraintLayout getRootView() {
		return rootView;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static NoteTextTypefaceGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static NoteTextTypefaceGroupFragmentBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// Parent is passed only so the inflater can build layout params for the root. Attaching
		// happens separately through addView, which needs a non-null parent whenever
		// attachToParent is true.
		View root = inflater.inflate(ResourceIds.Layout2.note_text_typeface_group_fragment, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static NoteTextTypefaceGroupFragmentBinding bind(@NonNull View rootView) {
		// Any missing view breaks out of the block so its ID can be reported.
		int id;
		// Each failed lookup leaves this labeled block with id still holding the ID being
		// searched. For example, if tl_tab is found but v_line is not, the message below names
		// v_line.
		missingId: {
			id = ResourceIds.Id.tl_tab;
			NewMaterialTabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
			if (tlTab == null) {
				break missingId;
			}

			id = ResourceIds.Id.v_line;
			View vLine = ViewBindings.findChildViewById(rootView, id);
			if (vLine == null) {
				break missingId;
			}

			id = ResourceIds.Id.vp_text_typeface;
			ViewPager2 vpTextTypeface = ViewBindings.findChildViewById(rootView, id);
			if (vpTextTypeface == null) {
				break missingId;
			}

			// The cast assumes the root is a ConstraintLayout. A root of another type with all
			// three children present throws ClassCastException here instead of the
			// NullPointerException below.
			return new NoteTextTypefaceGroupFragmentBinding((ConstraintLayout) rootView, tlTab, vLine, vpTextTypeface);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
