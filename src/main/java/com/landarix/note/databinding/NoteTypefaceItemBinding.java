package com.landarix.note.databinding;

import app.note.config.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.yxslib.widget.imageview.SquareShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A view binding class for the layout `note_typeface_item`.
 */
public final class NoteTypefaceItemBinding implements ViewBinding {
	/**
	 * The `ConstraintLayout` instance represented by this view binding.
	 */
	@NonNull
	public final ConstraintLayout rootView;

	/**
	 * The bound `LottieAnimationView` instance from this view binding.
	 */
	@NonNull
	public final LottieAnimationView downloadProgressAnimation;

	/**
	 * The bound `ConstraintLayout` instance from this view binding.
	 */
	@NonNull
	public final ConstraintLayout borderLayout;

	/**
	 * The bound `ConstraintLayout` instance from this view binding.
	 */
	@NonNull
	public final ConstraintLayout containerLayout;

	/**
	 * The bound `ImageView` instance from this view binding.
	 */
	@NonNull
	public final ImageView collectIcon;

	/**
	 * The bound `SquareShapeableImageView` instance from this view binding.
	 */
	@NonNull
	public final SquareShapeableImageView thumbImage;

	/**
	 * The bound `ImageView` instance from this view binding.
	 */
	@NonNull
	public final ImageView vipIcon;

	/**
	 * The bound `MaterialTextView` instance from this view binding.
	 */
	@NonNull
	public final MaterialTextView loseText;

	/**
	 * The bound `MaterialTextView` instance from this view binding.
	 */
	@NonNull
	public final MaterialTextView typefaceNameText;

	/**
	 * Stores the eight child views and the root as given, with no checks; bind confirms each child
	 * exists first.
	 */
	public NoteTypefaceItemBinding(
			@NonNull ConstraintLayout rootView,
			@NonNull LottieAnimationView animDownloadProgress,
			@NonNull ConstraintLayout clBorder,
			@NonNull ConstraintLayout clContainer,
			@NonNull ImageView ivCollect,
			@NonNull SquareShapeableImageView ivThumb,
			@NonNull ImageView ivVip,
			@NonNull MaterialTextView tvLose,
			@NonNull MaterialTextView tvTypefaceName) {
		this.rootView = rootView;
		this.downloadProgressAnimation = animDownloadProgress;
		this.borderLayout = clBorder;
		this.containerLayout = clContainer;
		this.collectIcon = ivCollect;
		this.thumbImage = ivThumb;
		this.vipIcon = ivVip;
		this.loseText = tvLose;
		this.typefaceNameText = tvTypefaceName;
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
	public static NoteTypefaceItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static NoteTypefaceItemBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// The root is inflated unattached so the parent can still supply layout params. It is
		// added only when attachToParent is true, and then parent must not be null, or addView
		// throws a NullPointerException.
		View root = inflater.inflate(ResourceIds.Layout2.note_typeface_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static NoteTypefaceItemBinding bind(@NonNull View rootView) {
		// Any missing view breaks out of the block so its ID can be reported.
		int id;
		// Eight lookups run in field order, from the animation to the name text. The first null
		// ends the block, so only that ID is reported even if later ones are also absent.
		missingId: {
			id = ResourceIds.Id.anim_download_progress;
			LottieAnimationView animDownloadProgress = ViewBindings.findChildViewById(rootView, id);
			if (animDownloadProgress == null) {
				break missingId;
			}

			// clBorder and clContainer are separate ConstraintLayouts found by ID, distinct from
			// the root, which is stored in rootView.
			id = ResourceIds.Id.cl_border;
			ConstraintLayout clBorder = ViewBindings.findChildViewById(rootView, id);
			if (clBorder == null) {
				break missingId;
			}

			id = ResourceIds.Id.cl_container;
			ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
			if (clContainer == null) {
				break missingId;
			}

			id = ResourceIds.Id.iv_collect;
			ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
			if (ivCollect == null) {
				break missingId;
			}

			id = ResourceIds.Id.iv_thumb;
			SquareShapeableImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
			if (ivThumb == null) {
				break missingId;
			}

			id = ResourceIds.Id.iv_vip;
			ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
			if (ivVip == null) {
				break missingId;
			}

			id = ResourceIds.Id.tv_lose;
			MaterialTextView tvLose = ViewBindings.findChildViewById(rootView, id);
			if (tvLose == null) {
				break missingId;
			}

			id = ResourceIds.Id.tv_typeface_name;
			MaterialTextView tvTypefaceName = ViewBindings.findChildViewById(rootView, id);
			if (tvTypefaceName == null) {
				break missingId;
			}

			// This cast throws a ClassCastException if the layout's root is not a
			// ConstraintLayout; the lookups above do not check it.
			return new NoteTypefaceItemBinding((ConstraintLayout) rootView, animDownloadProgress, clBorder, clContainer, ivCollect, ivThumb, ivVip, tvLose, tvTypefaceName);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
