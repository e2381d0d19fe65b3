/*
 * Binds note_typeface_page_empty_data, a ConstraintLayout root containing a single
 * MaterialTextView for the page's message. Inflating goes through bind, which looks up tv_msg. It
 * returns a binding holding the root and that text view, or throws NullPointerException naming the
 * ID when the view is absent.
 */
package com.landarix.note.databinding;

import app.note.config.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A view binding class for the layout `note_typeface_page_empty_data`.
 */
public final class NoteTypefacePageEmptyDataBinding implements ViewBinding {
	/**
	 * The `ConstraintLayout` instance represented by this view binding.
	 */
	@NonNull
	public final ConstraintLayout rootView;

	/**
	 * The bound `MaterialTextView` instance from this view binding.
	 */
	@NonNull
	public final MaterialTextView messageText;

	public NoteTypefacePageEmptyDataBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView tvMsg) {
		this.rootView = rootView;
		this.messageText = tvMsg;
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
	public static NoteTypefacePageEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static NoteTypefacePageEmptyDataBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// The one-argument inflate passes a null parent and false, so the view comes back detached
		// and its root layout params are not resolved against any parent.
		View root = inflater.inflate(ResourceIds.Layout2.note_typeface_page_empty_data, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static NoteTypefacePageEmptyDataBinding bind(@NonNull View rootView) {
		// A missing view breaks out of the block so its ID can be reported.
		int id;
		missingId: {
			id = ResourceIds.Id.tv_msg;
			MaterialTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
			if (tvMsg == null) {
				break missingId;
			}

			return new NoteTypefacePageEmptyDataBinding((ConstraintLayout) rootView, tvMsg);
		}
		// Id is the only ID tried in the block, so reaching here means tv_msg was not found under
		// the root.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
