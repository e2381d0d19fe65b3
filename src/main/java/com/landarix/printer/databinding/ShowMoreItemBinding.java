package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.textview.MaterialTextView;

import m.N_2;
import m.P_2;

import printer.sdk.AppResources;

/**
 * Binding for a single list item whose only required child is tvShowMore.
 */
public final class ShowMoreItemBinding implements ViewBinding {
  @N_2
  public final FrameLayout rootView;

  @N_2
  public final MaterialTextView tvShowMore;

  public ShowMoreItemBinding(@N_2 FrameLayout rootView,
      @N_2 MaterialTextView tvShowMore) {
    this.rootView = rootView;
    this.tvShowMore = tvShowMore;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @N_2
  public static ShowMoreItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static ShowMoreItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Attach false returns the item root itself. A parent passed here only supplies layout params.
    View root = inflater.inflate(AppResources.layout.showMoreItem, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static ShowMoreItemBinding bind(@N_2 View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.id.tvShowMore;
      MaterialTextView tvShowMore = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShowMore == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ShowMoreItemBinding((FrameLayout) rootView, tvShowMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
