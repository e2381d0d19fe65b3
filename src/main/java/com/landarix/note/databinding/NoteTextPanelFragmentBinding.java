package com.landarix.note.databinding;

import app.note.config.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A view binding class for the layout `note_text_panel_fragment`.
 */
public final class NoteTextPanelFragmentBinding implements ViewBinding {
	/**
	 * The `RelativeLayout` instance represented by this view binding.
	 */
	@NonNull
	public final RelativeLayout rootView;

	/**
	 * The bound `FragmentContainerView` instance from this view binding.
	 */
	@NonNull
	public final FragmentContainerView fragmentContainer;

	/**
	 * The bound `ImageView` instance from this view binding.
	 */
	@NonNull
	public final ImageView addIcon;

	/**
	 * The bound `ImageView` instance from this view binding.
	 */
	@NonNull
	public final ImageView closeIcon;

	/**
	 * The bound `RadioButton` instance from this view binding.
	 */
	@NonNull
	public final RadioButton bubbleRadio;

	/**
	 * The bound `RadioButton` instance from this view binding.
	 */
	@NonNull
	public final RadioButton keyboardRadio;

	/**
	 * The bound `RadioButton` instance from this view binding.
	 */
	@NonNull
	public final RadioButton styleRadio;

	/**
	 * The bound `RadioButton` instance from this view binding.
	 */
	@NonNull
	public final RadioButton typefaceRadio;

	/**
	 * The bound `RadioGroup` instance from this view binding.
	 */
	@NonNull
	public final RadioGroup tabGroup;

	/**
	 * The bound `View` instance from this view binding.
	 */
	@NonNull
	public final View line;

	/**
	 * Stores the views exactly as given, with no checks; bind is the path that confirms each view
	 * exists before calling this.
	 */
	public NoteTextPanelFragmentBinding(
			@NonNull RelativeLayout rootView,
			@NonNull FragmentContainerView fcvContainer,
			@NonNull ImageView ivAdd,
			@NonNull ImageView ivClose,
			@NonNull RadioButton rbBubble,
			@NonNull RadioButton rbKeyboard,
			@NonNull RadioButton rbStyle,
			@NonNull RadioButton rbTypeface,
			@NonNull RadioGroup rgTab,
			@NonNull View vLine) {
		this.rootView = rootView;
		this.fragmentContainer = fcvContainer;
		this.addIcon = ivAdd;
		this.closeIcon = ivClose;
		this.bubbleRadio = rbBubble;
		this.keyboardRadio = rbKeyboard;
		this.styleRadio = rbStyle;
		this.typefaceRadio = rbTypeface;
		this.tabGroup = rgTab;
		this.line = vLine;
	}

	@NonNull
	public RelativeLayout getRootView() {
		return rootView;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static NoteTextPanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static NoteTextPanelFragmentBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// The root is inflated unattached so the parent can still supply layout params, then added
		// by hand only when asked. If attachToParent is true, parent must not be null, or addView
		// throws a NullPointerException.
		View root = inflater.inflate(ResourceIds.Layout2.note_text_panel_fragment, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static NoteTextPanelFragmentBinding bind(@NonNull View rootView) {
		// Any missing view breaks out of the block so its ID can be reported.
		int id;
		// Lookups run in field order and stop at the first null, so the exception names only the
		// first absent ID even when several are gone.
		missingId: {
			id = ResourceIds.Id.fcv_container;
			FragmentContainerView fcvContainer = ViewBindings.findChildViewById(rootView, id);
			if (fcvContainer == null) {
				break missingId;
			}

			id = ResourceIds.Id.iv_add;
			ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
			if (ivAdd == null) {
				break missingId;
			}

			id = ResourceIds.Id.iv_close;
			ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
			if (ivClose == null) {
				break missingId;
			}

			id = ResourceIds.Id.rb_bubble;
			RadioButton rbBubble = ViewBindings.findChildViewById(rootView, id);
			if (rbBubble == null) {
				break missingId;
			}

			id = ResourceIds.Id.rb_keyboard;
			RadioButton rbKeyboard = ViewBindings.findChildViewById(rootView, id);
			if (rbKeyboard == null) {
				break missingId;
			}

			id = ResourceIds.Id.rb_style;
			RadioButton rbStyle = ViewBindings.findChildViewById(rootView, id);
			if (rbStyle == null) {
				break missingId;
			}

			id = ResourceIds.Id.rb_typeface;
			RadioButton rbTypeface = ViewBindings.findChildViewById(rootView, id);
			if (rbTypeface == null) {
				break missingId;
			}

			id = ResourceIds.Id.rg_tab;
			RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
			if (rgTab == null) {
				break missingId;
			}

			id = ResourceIds.Id.v_line;
			View vLine = ViewBindings.findChildViewById(rootView, id);
			if (vLine == null) {
				break missingId;
			}

			// This cast throws a ClassCastException if the layout's root is not a RelativeLayout;
			// the missing-view check does not cover that case.
			return new NoteTextPanelFragmentBinding((RelativeLayout) rootView, fcvContainer, ivAdd, ivClose, rbBubble, rbKeyboard, rbStyle, rbTypeface, rgTab, vLine);
		}
		// At this point id still holds the lookup that came back null, so the message names that
		// view.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
