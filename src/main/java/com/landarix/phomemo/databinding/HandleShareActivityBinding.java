/*
 * Binds the handle_share_activity layout, a FrameLayout root with one required ImageView, so
 * callers get that image view without their own lookup. inflate builds the tree and bind checks
 * for the child, throwing if it is missing.
 */
package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.landarix.phomemo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class HandleShareActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The field is named imageView, but bind finds it under the ivSmallImage id, so renaming one
   * leaves the other unchanged.
   */
  @NonNull
  public final ImageView imageView;

  public HandleShareActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HandleShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HandleShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the FrameLayout itself. It is added to parent by hand only
    // when attachToParent is set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.handle_share_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HandleShareActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If ivSmallImage is absent the block is left with id still set to it, and the exception below
    // names that id.
    missingId: {
      id = R.id.ivSmallImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Throws a ClassCastException if rootView is not a FrameLayout.
      return new HandleShareActivityBinding((FrameLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
