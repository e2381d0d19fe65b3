/*
 * Binds one filter_item layout, whose FrameLayout root holds a card, an inner container, an icon,
 * a thumbnail, an overlay image and a text label. inflate builds the tree and calls bind; bind
 * resolves the six children in order and stops at the first one absent, naming it in a
 * NullPointerException. Since every field is checked before the constructor runs, code using an
 * instance from bind can read all of them without null checks.
 */
package com.landarix.imgpanel.databinding;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FilterItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final AppCompatImageView overlay;

  @NonNull
  public final MaterialTextView label;

  /**
   * Stores the given views as they are, without checks; bind is the path that checks that each one
   * exists.
   */
  public FilterItemBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull FrameLayout container, @NonNull AppCompatImageView icon,
      @NonNull ImageView thumbnail, @NonNull AppCompatImageView overlay,
      @NonNull MaterialTextView label) {
    this.rootView = rootView;
    this.card = card;
    this.container = container;
    this.icon = icon;
    this.thumbnail = thumbnail;
    this.overlay = overlay;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root layout params that fit it, as a list row needs,
    // without attaching it; attaching follows only when asked.
    View root = inflater.inflate(R.layout.filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run card, container, icon, thumbnail, overlay, label; with several missing, only
      // the first in this order is reported.
      id = R.id.card;
      CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      // The cast needs the icon view to be an AppCompatImageView; a plain ImageView under this id
      // would throw ClassCastException.
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.overlay;
      AppCompatImageView overlay =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.label;
      MaterialTextView label = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new FilterItemBinding((FrameLayout) rootView, card, container, icon, thumbnail,
          overlay, label);
    }
    // For example, a layout lacking both thumbnail and label reports thumbnail, because id was set
    // to R.id.thumbnail when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
