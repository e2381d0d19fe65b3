/*
 * Binds the postcard_custom_activity layout, whose ConstraintLayout root holds eleven required
 * children: a fragment container, a GestureImageView, an image, four Space views, a PrintToolbar,
 * a MaterialTextView title, a plain View and a nested ConstraintLayout. The inflate overloads
 * always inflate without attaching, add the root to the parent only on request, and pass it to
 * bind. bind resolves each child id in a fixed sequence. The first null result leaves id on that
 * child and jumps past the constructor to an exception that names it, so a returned binding has
 * every field filled.
 */
package com.landarix.selvolia.databinding;

import app.selvolia.config.EventIds;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.legacy.widget.Space;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.GestureImageView;
import com.landarix.basicres.view.widget.toolbar.PrintToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class PostcardCustomActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final GestureImageView gestureImageView;

  @NonNull
  public final ImageView imageView;

  /**
   * The four Space fields come from space_top, space_bottom, space_left and space_right and are
   * required like every other child; dropping one from the layout makes bind throw.
   */
  @NonNull
  public final Space spaceTop;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceLeft;

  @NonNull
  public final Space spaceRight;

  @NonNull
  public final PrintToolbar toolbar;

  @NonNull
  public final MaterialTextView titleView;

  /**
   * Kept as a plain View, so the layout may use any widget type under postcard_extra_view without
   * breaking bind.
   */
  @NonNull
  public final View extraView;

  /**
   * Filled from container_layout; PMemoActivityBinding binds that id as bottomLayout, so this
   * field name holds for this binding alone.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  public PostcardCustomActivityBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FragmentContainerView fragmentContainer, @NonNull GestureImageView gestureImageView,
      @NonNull ImageView imageView, @NonNull Space spaceTop, @NonNull Space spaceBottom,
      @NonNull Space spaceLeft, @NonNull Space spaceRight, @NonNull PrintToolbar toolbar,
      @NonNull MaterialTextView titleView, @NonNull View extraView,
      @NonNull ConstraintLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.fragmentContainer = fragmentContainer;
    this.gestureImageView = gestureImageView;
    this.imageView = imageView;
    this.spaceTop = spaceTop;
    this.spaceBottom = spaceBottom;
    this.spaceLeft = spaceLeft;
    this.spaceRight = spaceRight;
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.extraView = extraView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PostcardCustomActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostcardCustomActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView call below, not by the inflater, so a true flag
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(EventIds.layout.postcard_custom_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostcardCustomActivityBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Example: with space_left missing, the first five lookups succeed and id is set to
    // space_left. The break skips space_right through container_layout, so only space_left is
    // named even if later views are also absent.
    missingId: {
      id = EventIds.id.fragment_container;
      FragmentContainerView fragmentContainer =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = EventIds.id.gesture_image;
      GestureImageView gestureImageView =
          (GestureImageView) ViewBindings.findChildViewById(rootView, id);
      if (gestureImageView == null) {
        break missingId;
      }

      id = EventIds.id.postcard_image;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = EventIds.id.space_top;
      Space spaceTop = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = EventIds.id.space_bottom;
      Space spaceBottom = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = EventIds.id.space_left;
      Space spaceLeft = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceLeft == null) {
        break missingId;
      }

      id = EventIds.id.space_right;
      Space spaceRight = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceRight == null) {
        break missingId;
      }

      id = EventIds.id.toolbar;
      PrintToolbar toolbar = (PrintToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = EventIds.id.title_text;
      MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = EventIds.id.postcard_extra_view;
      // No cast is applied, so this lookup can only fail by returning null, never by
      // ClassCastException.
      View extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      id = EventIds.id.container_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the layout's top level; another root type
      // throws ClassCastException after every child lookup has passed.
      return new PostcardCustomActivityBinding((ConstraintLayout) rootView, fragmentContainer,
          gestureImageView, imageView, spaceTop, spaceBottom, spaceLeft, spaceRight, toolbar,
          titleView, extraView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
