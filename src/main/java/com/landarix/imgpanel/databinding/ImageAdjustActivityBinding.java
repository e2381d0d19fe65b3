/*
 * Binds the image_adjust_activity layout: a ConstraintLayout root with an inner content layout, a
 * close button, a preview image and a mask image, an adjustment list, a ThemeSeekBar, a title and
 * a divider. inflate creates the tree and calls bind, which resolves the eight children in a fixed
 * order and throws a NullPointerException naming the first missing one. Only when all exist is the
 * binding built, so every field can be used without null checks.
 */
package com.landarix.imgpanel.databinding;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.ThemeSeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ImageAdjustActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView maskImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ThemeSeekBar seekBar;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final View divider;

  public ImageAdjustActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView closeButton,
      @NonNull ImageView previewImage, @NonNull ImageView maskImage,
      @NonNull RecyclerView recyclerView, @NonNull ThemeSeekBar seekBar,
      @NonNull MaterialTextView titleText, @NonNull View divider) {
    this.rootView = rootView;
    this.content = content;
    this.closeButton = closeButton;
    this.previewImage = previewImage;
    this.maskImage = maskImage;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ImageAdjustActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageAdjustActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the inflater does not attach; attaching is done
    // below only when attachToParent is true, and fails for a null parent.
    View root = inflater.inflate(R.layout.image_adjust_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageAdjustActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup order is content, closeButton, previewImage, maskImage, adjustRecyclerView,
      // seekBar, titleText, adjustDivider; that order decides which id is reported when several
      // are absent.
      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.closeButton;
      // Needs an AppCompatImageView under closeButton; a plain ImageView here would throw
      // ClassCastException.
      AppCompatImageView closeButton =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.previewImage;
      ImageView previewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.maskImage;
      ImageView maskImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (maskImage == null) {
        break missingId;
      }

      // The layout id is adjustRecyclerView while the field is recyclerView; keep them matched
      // when renaming.
      id = R.id.adjustRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // The seek bar must be a ThemeSeekBar or the cast throws.
      ThemeSeekBar seekBar = (ThemeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The divider is looked up under adjustDivider and kept as a plain View, so any view type is
      // accepted here without a cast.
      id = R.id.adjustDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws for other root types; content is a
      // separate child layout, not the root.
      return new ImageAdjustActivityBinding((ConstraintLayout) rootView, content, closeButton,
          previewImage, maskImage, recyclerView, seekBar, titleText, divider);
    }
    // For example, if only maskImage is absent the block is left with id set to R.id.maskImage,
    // and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
