/*
 * Binds material_container_activity, a LinearLayoutCompat root that holds a content FrameLayout
 * and a ThemeToolbar. inflate builds the tree, and bind resolves content_frame and then toolbar.
 * bind either returns the binding or throws with the resource name of the first missing id.
 */
package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.phomemo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MaterialContainerActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ThemeToolbar toolbar;

  public MaterialContainerActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout contentFrame, @NonNull ThemeToolbar toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialContainerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialContainerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root, which bind expects. The
    // addView below then attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.material_container_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialContainerActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content_frame is looked up first, so if both views are absent, only content_frame is named
      // in the exception.
      id = R.id.content_frame;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // In this layout, R.id.toolbar must be a ThemeToolbar, or the cast throws
      // ClassCastException. MainActivityBinding binds the same id name as a ConstraintLayout.
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MaterialContainerActivityBinding((LinearLayoutCompat) rootView, contentFrame,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
