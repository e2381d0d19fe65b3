/*
 * Binds the greeting_card_edit_activity layout: a RelativeLayout root holding an edit text, a
 * fragment container, a frame layout, an image and a PrintToolbar. inflate always inflates
 * detached, attaches by hand when asked, and hands the root to bind. bind checks the five child
 * ids one after another and returns a fully populated binding only when all are present. Otherwise
 * it throws a NullPointerException whose message carries the resource name of the first absent id.
 */
package com.landarix.selvolia.databinding;

import app.selvolia.config.EventIds;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;

import com.landarix.basicres.view.widget.toolbar.PrintToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class GreetingCardEditActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * Found under EventIds.id.toolbar, the same id the memo and postcard bindings use for their
   * toolbars.
   */
  @NonNull
  public final PrintToolbar toolbar;

  public GreetingCardEditActivityBinding(@NonNull RelativeLayout rootLayout,
      @NonNull EditText editText, @NonNull FragmentContainerView fragmentContainer,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageView,
      @NonNull PrintToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.editText = editText;
    this.fragmentContainer = fragmentContainer;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GreetingCardEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout parameters against, so
    // the caller must set them or add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreetingCardEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(EventIds.layout.greeting_card_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreetingCardEditActivityBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // The order of the checks decides what is reported: if both the fragment container and the
    // image are missing, id ends on greeting_fragment_container and only that name appears in the
    // message.
    missingId: {
      id = EventIds.id.greeting_edit_text;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = EventIds.id.greeting_fragment_container;
      FragmentContainerView fragmentContainer =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = EventIds.id.greeting_frame_layout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = EventIds.id.greeting_image;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = EventIds.id.toolbar;
      PrintToolbar toolbar = (PrintToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast of rootView assumes the layout's root element is a RelativeLayout; any other root
      // type throws ClassCastException here, after all children were found.
      return new GreetingCardEditActivityBinding((RelativeLayout) rootView, editText,
          fragmentContainer, frameLayout, imageView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
