/*
 * Binds the list fragment layout, whose root is a FrameLayout, to its single RecyclerView. inflate
 * builds the layout and calls bind. bind throws, naming content_list, when that view is absent.
 */
package com.landarix.community.databinding;

import community.ParamsUtil;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ContentListFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found through the content_list id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public ContentListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so root layout params from the XML are not applied and the caller attaches the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done below, so bind receives the new root.
    View root = inflater.inflate(ParamsUtil.layout.content_list_fragment, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentListFragmentBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only be content_list when the block is left by break.
    int id;
    missingId: {
      id = ParamsUtil.id.content_list;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new ContentListFragmentBinding((FrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
