package com.landarix.template.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import m.N_2;
import m.P_2;

import res.R;

/**
 * Holds the views of R.layout.sticky_tools_bottom_layout. StickyNoteActivityBinding also binds it
 * for its R.id.tools_bottom_layout child.
 */
public final class StickyToolsBottomLayoutBinding implements ViewBinding {
  @N_2
  public final LinearLayout rootView;

  @N_2
  public final LinearLayout firstLayout;

  @N_2
  public final LinearLayout secondLayout;

  public StickyToolsBottomLayoutBinding(@N_2 LinearLayout rootView,
      @N_2 LinearLayout firstLayout, @N_2 LinearLayout secondLayout) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @N_2
  public static StickyToolsBottomLayoutBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  @N_2
  public static StickyToolsBottomLayoutBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sticky_tools_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout. The cast runs only after both lookups succeed, so a missing
   * child is reported before a wrong root type.
   */
  @N_2
  public static StickyToolsBottomLayoutBinding bind(@N_2 View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tools_first_layout;
      LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.tools_second_layout;
      // firstLayout and secondLayout share a type, so swapping their ids or constructor arguments
      // still compiles.
      LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      return new StickyToolsBottomLayoutBinding((LinearLayout) rootView, firstLayout, secondLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
