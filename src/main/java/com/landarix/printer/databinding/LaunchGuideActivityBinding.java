/*
 * Binds the launch_guide_activity layout, a FrameLayout root with one required FrameLayout child
 * under frame_content. bind fails with NullPointerException if that child is absent. Both inflate
 * overloads end in bind.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.R;

public final class LaunchGuideActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameContent;

  /**
   * The second parameter, fcv, is stored in the frameContent field.
   */
  public LaunchGuideActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fcv) {
    this.rootView = rootView;
    this.frameContent = fcv;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and any attaching is done below. A null parent with attachToParent
    // set to true then throws NullPointerException.
    View root = inflater.inflate(R.layout.launch_guide_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchGuideActivityBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, its id is reported.
    int id;
    missingId: {
      id = R.id.frame_content;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind on a view of another type throws
      // ClassCastException.
      return new LaunchGuideActivityBinding((FrameLayout) rootView, frameContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
