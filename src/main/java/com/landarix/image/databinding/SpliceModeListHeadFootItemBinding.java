/*
 * Wraps the splice_mode_list_head_foot_item layout, which has no child lookups. bind takes the
 * inflated FrameLayout itself as both the root and the itemRootFrame field, so the two fields
 * refer to one object.
 */
package com.landarix.image.databinding;

import app.config4.AppResources.Layout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class SpliceModeListHeadFootItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemRootFrame;

  public SpliceModeListHeadFootItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemRoot) {
    this.rootView = rootView;
    this.itemRootFrame = itemRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
  @NonNull
  public static SpliceModeListHeadFootItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull
  public static SpliceModeListHeadFootItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.splice_mode_list_head_foot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public static SpliceModeListHeadFootItemBinding bind(@NonNull View rootView) {
    // With no lookups to fail, the only check is on rootView itself, made explicit even though the
    // parameter is annotated @NonNull.
    if (rootView == null) {
          throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException on the first cast; the second
    // cast repeats it on the same reference.
    return new SpliceModeListHeadFootItemBinding((FrameLayout) rootView,
         (FrameLayout) rootView);
  }
  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }
}
