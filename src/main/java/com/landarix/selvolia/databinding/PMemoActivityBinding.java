/*
 * Binds the p_memo_activity layout, a RelativeLayout root with seven required children: two
 * ConstraintLayouts, a fragment container, a frame layout, a GestureImageView, a PrintToolbar and
 * a title TextView. inflate keeps inflation separate from attachment and then delegates to bind,
 * which resolves the children in declaration order inside a labeled block. The first lookup that
 * returns null breaks out with id still holding that child's id. The code after the block turns
 * that id into a NullPointerException naming the resource, so callers never receive a partially
 * filled binding.
 */
package com.landarix.selvolia.databinding;

import app.selvolia.config.EventIds;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.landarix.basicres.view.widget.GestureImageView;
import com.landarix.basicres.view.widget.toolbar.PrintToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class PMemoActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Looked up under memo_content_layout, not container_layout; the latter id fills bottomLayout
   * instead.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final GestureImageView gestureImageView;

  @NonNull
  public final PrintToolbar toolbar;

  @NonNull
  public final TextView textView;

  /**
   * Comes from EventIds.id.container_layout, the id PostcardCustomActivityBinding binds as its
   * contentLayout, so the same id maps to differently named fields in the two bindings.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  public PMemoActivityBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull FragmentContainerView fragmentContainer,
      @NonNull FrameLayout frameLayout, @NonNull GestureImageView gestureImageView,
      @NonNull PrintToolbar toolbar, @NonNull TextView textView,
      @NonNull ConstraintLayout bottomLayout) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.fragmentContainer = fragmentContainer;
    this.frameLayout = frameLayout;
    this.gestureImageView = gestureImageView;
    this.toolbar = toolbar;
    this.textView = textView;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PMemoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PMemoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true; attaching happens in the
    // addView call below, after inflation has used the parent for layout parameters.
    View root = inflater.inflate(EventIds.layout.p_memo_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PMemoActivityBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Example: if gesture_image is absent, the three earlier lookups succeed and id is set to
    // gesture_image. The break skips the remaining lookups and the constructor, and the exception
    // names gesture_image.
    missingId: {
      id = EventIds.id.memo_content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = EventIds.id.fragment_container;
      FragmentContainerView fragmentContainer =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = EventIds.id.memo_frame_layout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = EventIds.id.gesture_image;
      GestureImageView gestureImageView =
          (GestureImageView) ViewBindings.findChildViewById(rootView, id);
      if (gestureImageView == null) {
        break missingId;
      }

      id = EventIds.id.toolbar;
      PrintToolbar toolbar = (PrintToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The title is typed as a plain TextView here, while PostcardCustomActivityBinding casts the
      // same title_text id to MaterialTextView.
      id = EventIds.id.title_text;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = EventIds.id.container_layout;
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      return new PMemoActivityBinding((RelativeLayout) rootView, contentLayout, fragmentContainer,
          frameLayout, gestureImageView, toolbar, textView, bottomLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
