/*
 * Wraps the scheme_empty_activity layout, whose root FrameLayout is the only view it exposes.
 * inflate builds the tree and passes the root to bind, which checks that it is non-null and casts
 * it.
 */
package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.landarix.phomemo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SchemeEmptyActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public SchemeEmptyActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchemeEmptyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchemeEmptyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scheme_empty_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchemeEmptyActivityBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this explicit check is the only input bind rejects before the
    // cast. It throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SchemeEmptyActivityBinding((FrameLayout) rootView);
  }
}
