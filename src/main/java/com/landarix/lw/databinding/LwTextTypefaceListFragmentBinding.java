/*
 * Holds the FrameLayout root of lw_text_typeface_list_fragment and its single RecyclerView;
 * inflate builds that tree and bind looks the list up once.
 */
package com.landarix.lw.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.build.R;

public final class LwTextTypefaceListFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvTypeface;

  public LwTextTypefaceListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvTypeface) {
    this.rootView = rootView;
    this.rvTypeface = rvTypeface;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LwTextTypefaceListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LwTextTypefaceListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params. The root is attached by the addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.lw_text_typeface_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LwTextTypefaceListFragmentBinding bind(@NonNull View rootView) {
    // With one required child there is no labeled block: a null lookup throws at once, naming
    // rv_typeface in the message.
    int id = R.id.rv_typeface;
    RecyclerView rvTypeface = ViewBindings.findChildViewById(rootView, id);
    if (rvTypeface == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a FrameLayout; any other root type throws ClassCastException even though
    // the list was found.
    return new LwTextTypefaceListFragmentBinding((FrameLayout) rootView, rvTypeface);
  }
}
