/*
 * Binds the ai_iti_thumb_layout tree, whose ConstraintLayout root holds one required RecyclerView,
 * rv_thumb_list. inflate creates and optionally attaches the root, then bind looks the list up and
 * throws NullPointerException naming the id if it is absent.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class AiItiThumbLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvThumbList;

  public AiItiThumbLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvThumbList) {
    this.rootView = rootView;
    this.rvThumbList = rvThumbList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiItiThumbLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiItiThumbLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root for bind to cast, and the parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.ai_iti_thumb_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiItiThumbLayoutBinding bind(@NonNull View rootView) {
    // With a single view there is nothing to break out of, so the lookup throws directly instead
    // of using a labeled block.
    int id = R.id.rv_thumb_list;
    RecyclerView rvThumbList = ViewBindings.findChildViewById(rootView, id);
    if (rvThumbList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast comes after the lookup, so a root that is not a ViewGroup yields null above
    // and reports rv_thumb_list as missing before this cast is reached.
    return new AiItiThumbLayoutBinding((ConstraintLayout) rootView, rvThumbList);
  }
}
