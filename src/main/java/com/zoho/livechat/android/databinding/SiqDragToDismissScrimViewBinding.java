/*
 * Binds the siq_drag_to_dismiss_scrim_view layout, which has no child views to look up. bind
 * stores the given root in both fields, so scrimView, scrimOverlay and getRoot all refer to one
 * and the same View.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.livechat.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqDragToDismissScrimViewBinding implements ViewBinding {
  @NonNull
  public final View scrimView;

  @NonNull
  public final View scrimOverlay;

  public SiqDragToDismissScrimViewBinding(@NonNull View scrimView, @NonNull View scrimOverlay) {
    this.scrimView = scrimView;
    this.scrimOverlay = scrimOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return scrimView;
  }

  @NonNull
  public static SiqDragToDismissScrimViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqDragToDismissScrimViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true the root is added by
    // hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.siq_drag_to_dismiss_scrim_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqDragToDismissScrimViewBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation bind performs; it throws
    // before the constructor can store a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same root is passed twice, so anything changed through scrimOverlay applies to scrimView
    // as well.
    return new SiqDragToDismissScrimViewBinding(rootView, rootView);
  }
}
