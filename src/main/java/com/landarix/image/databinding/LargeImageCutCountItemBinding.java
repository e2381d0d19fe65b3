/*
 * Binds the large_image_cut_count_item layout: a ConstraintLayout root, two image views and two
 * MaterialTextViews. inflate builds the tree and hands it to bind. bind fills rootLayout from the
 * root itself and then looks up the other four views in order, throwing with the first absent id's
 * name. A binding from bind therefore has no null fields, and rootView and rootLayout are one
 * object.
 */
package com.landarix.image.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config4.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class LargeImageCutCountItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set by bind to the root view, so it is identical to rootView rather than a separate inner
   * layout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView cutCountIcon;

  /**
   * The one plain ImageView here; the count icon beside it is an AppCompatImageView, and each
   * lookup in bind uses its field's type.
   */
  @NonNull
  public final ImageView lastSelectIcon;

  @NonNull
  public final MaterialTextView cutCountText;

  @NonNull
  public final MaterialTextView suitPositionText;

  /**
   * Stores the six views without checks; ivLastSelect becomes lastSelectIcon and tvSuitPosition
   * becomes suitPositionText.
   */
  public LargeImageCutCountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView ivCutCount,
      @NonNull ImageView ivLastSelect, @NonNull MaterialTextView tvCutCount,
      @NonNull MaterialTextView tvSuitPosition) {
    this.rootView = rootView;
    this.rootLayout = clRoot;
    this.cutCountIcon = ivCutCount;
    this.lastSelectIcon = ivLastSelect;
    this.cutCountText = tvCutCount;
    this.suitPositionText = tvSuitPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeImageCutCountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeImageCutCountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the item root because attach is false; any attaching happens afterwards
    // and requires parent to be non-null.
    View root = inflater.inflate(AppResources.Layout.large_image_cut_count_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeImageCutCountItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      // Cast instead of looked up, since the search below skips the root. No break can happen
      // before iv_cut_count is assigned to id.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = AppResources.Id.iv_cut_count;
      AppCompatImageView ivCutCount = ViewBindings.findChildViewById(rootView, id);
      if (ivCutCount == null) {
        break missingId;
      }

      id = AppResources.Id.iv_last_select;
      ImageView ivLastSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivLastSelect == null) {
        break missingId;
      }

      id = AppResources.Id.tv_cut_count;
      MaterialTextView tvCutCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCutCount == null) {
        break missingId;
      }

      id = AppResources.Id.tv_suit_position;
      MaterialTextView tvSuitPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvSuitPosition == null) {
        break missingId;
      }

      // Only constructed after iv_cut_count, iv_last_select, tv_cut_count and tv_suit_position
      // have all been found.
      return new LargeImageCutCountItemBinding((ConstraintLayout) rootView, clRoot, ivCutCount,
          ivLastSelect, tvCutCount, tvSuitPosition);
    }
    // id holds whichever of the four lookups failed first, and its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
