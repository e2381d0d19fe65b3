/*
 * Binds the ai_draw_header_item layout, whose ConstraintLayout root contains a nested
 * ConstraintLayout and two MaterialTextViews. inflate passes the inflated root to bind. bind
 * fetches cl_header, tv_ai_header and tv_refresh_history in order and throws on the first one that
 * is absent, so a returned binding has all four fields non-null.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WelnoTiaHeaderItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by ID under the root, so it is a different object from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final MaterialTextView aiHeaderText;

  @NonNull
  public final MaterialTextView refreshText;

  public WelnoTiaHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull MaterialTextView tvAiHeader,
      @NonNull MaterialTextView tvRefreshHistory) {
    this.rootView = rootView;
    this.headerLayout = clHeader;
    this.aiHeaderText = tvAiHeader;
    this.refreshText = tvRefreshHistory;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelnoTiaHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelnoTiaHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(res.R.layout.ai_draw_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelnoTiaHeaderItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      id = res.R.id.cl_header;
      ConstraintLayout clHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = res.R.id.tv_ai_header;
      MaterialTextView tvAiHeader = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAiHeader == null) {
        break missingId;
      }

      id = res.R.id.tv_refresh_history;
      // The field for this view is named refreshText while the local keeps the resource-based
      // name, so the two are matched only by their position in the constructor call.
      MaterialTextView tvRefreshHistory = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshHistory == null) {
        break missingId;
      }

      // Arguments are positional, and the two text views share a type, so a swap of tvAiHeader and
      // tvRefreshHistory would still compile while binding the wrong views.
      return new WelnoTiaHeaderItemBinding((ConstraintLayout) rootView, clHeader, tvAiHeader,
          tvRefreshHistory);
    }
    // For example, a layout lacking tv_ai_header breaks out with id set to that ID, so the message
    // names tv_ai_header and tv_refresh_history is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
