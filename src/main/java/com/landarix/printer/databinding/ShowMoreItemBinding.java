/*
 * Gives typed access to a small layout, a FrameLayout root holding one text view, tvShowMore.
 * inflate builds the tree from the layout resource and bind checks that the text view is present,
 * throwing with its resource name if not.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class ShowMoreItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialTextView tvShowMore;

  public ShowMoreItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView tvShowMore) {
    this.rootView = rootView;
    this.tvShowMore = tvShowMore;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a container such as a RecyclerView will add the root itself, pass that container as
    // parent with attachToParent false, so the root gets fitting layout params but is not added
    // twice.
    View root = inflater.inflate(AppResources.layout.showMoreItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowMoreItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.id.tvShowMore;
      MaterialTextView tvShowMore = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShowMore == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast fails; with a single lookup, a failure always
      // names tvShowMore.
      return new ShowMoreItemBinding((FrameLayout) rootView, tvShowMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
