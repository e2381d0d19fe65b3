package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import m.N_2;
import m.P_2;

/**
 * Holds the views of ai_draw_header_item. headerLayout is a child found by cl_header and is a
 * different object from rootView.
 */
public final class WelnoTiaHeaderItemBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final ConstraintLayout headerLayout;

  @N_2
  public final MaterialTextView aiHeaderText;

  @N_2
  public final MaterialTextView refreshText;

  public WelnoTiaHeaderItemBinding(@N_2 ConstraintLayout rootView,
      @N_2 ConstraintLayout clHeader, @N_2 MaterialTextView tvAiHeader,
      @N_2 MaterialTextView tvRefreshHistory) {
    this.rootView = rootView;
    this.headerLayout = clHeader;
    this.aiHeaderText = tvAiHeader;
    this.refreshText = tvRefreshHistory;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static WelnoTiaHeaderItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static WelnoTiaHeaderItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // The inflated view is not attached here, so bind works on the new root and not on the parent.
    View root = inflater.inflate(res.R.layout.ai_draw_header_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static WelnoTiaHeaderItemBinding bind(@N_2 View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    // Three lookups run in order: cl_header, tv_ai_header, tv_refresh_history. The exception names
    // the first one absent.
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
      MaterialTextView tvRefreshHistory = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshHistory == null) {
        break missingId;
      }

      // The root cast comes last, so a non-ConstraintLayout root surfaces only after every child
      // has been found.
      return new WelnoTiaHeaderItemBinding((ConstraintLayout) rootView, clHeader, tvAiHeader,
          tvRefreshHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
