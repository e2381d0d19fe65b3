/*
 * Binds the views of one content item layout to final fields. The inflate overloads inflate that
 * layout and pass its root to bind, and bind can also be called on an existing root. bind looks up
 * ten child views in order and returns a binding only when every one is present. Otherwise it
 * throws with the name of the first missing id.
 */
package com.landarix.community.databinding;

import community.ParamsUtil;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ContentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found through the shape_image id.
   */
  @NonNull
  public final ShapeableImageView avatar;

  /**
   * Filled from the constructor parameter systemBt; bind finds it through the cover_image id.
   */
  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final Space spacer;

  @NonNull
  public final MaterialTextView itemTitle;

  /**
   * Holds the view with id likes_text, so this field's name and its id differ.
   */
  @NonNull
  public final MaterialTextView itemSubtitle;

  /**
   * Holds the view with id source_text.
   */
  @NonNull
  public final MaterialTextView itemTime;

  @NonNull
  public final View divider;

  /**
   * Stores the arguments unchanged. avatar and cover share a type, as do badge and icon and the
   * three text views, so swapped arguments would compile and bind the wrong views.
   */
  public ContentItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView avatar,
      @NonNull ShapeableImageView systemBt, @NonNull ImageView badge, @NonNull ImageView icon,
      @NonNull LottieAnimationView animation, @NonNull Space spacer,
      @NonNull MaterialTextView itemTitle, @NonNull MaterialTextView itemSubtitle,
      @NonNull MaterialTextView itemTime, @NonNull View divider) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cover = systemBt;
    this.badge = badge;
    this.icon = icon;
    this.animation = animation;
    this.spacer = spacer;
    this.itemTitle = itemTitle;
    this.itemSubtitle = itemSubtitle;
    this.itemTime = itemTime;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, XML layout params on the root are not resolved, and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below, so bind gets the item root
    // and not the parent.
    View root = inflater.inflate(ParamsUtil.layout.content_item, parent, false);
    // Throws NullPointerException if attachToParent is true while parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Trace: if the first five views are found but space is not, the block ends with id equal to
    // ParamsUtil.id.space, and that name is reported.
    missingId: {
      id = ParamsUtil.id.shape_image;
      ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ParamsUtil.id.cover_image;
      ShapeableImageView cover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ParamsUtil.id.badge_image;
      ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ParamsUtil.id.icon_image;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ParamsUtil.id.animation_view;
      LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = ParamsUtil.id.space;
      // A view with this id of a type other than Space fails the cast with ClassCastException.
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ParamsUtil.id.title_text;
      MaterialTextView itemTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = ParamsUtil.id.likes_text;
      MaterialTextView itemSubtitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle == null) {
        break missingId;
      }

      id = ParamsUtil.id.source_text;
      MaterialTextView itemTime = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = ParamsUtil.id.item_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast happens only after all ten lookups succeed, so a non-ConstraintLayout root
      // fails here.
      return new ContentItemBinding((ConstraintLayout) rootView, avatar, cover, badge, icon,
          animation, spacer, itemTitle, itemSubtitle, itemTime, divider);
    }
    // The id from the last attempted lookup is the one named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
