/*
 * Wraps the inflated free_mode_fragment layout: a FrameLayout root that holds a ScrollView and a
 * FreeEditView. Both inflate overloads end in bind, which reuses the root as flContainer and looks
 * up the two children in order. It constructs the binding only when both children exist.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.landarix.image.common.view.widget.FreeEditView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import res.R;

public final class FreeModeFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView; bind casts the root rather than searching for a child.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final FreeEditView vFreeEdit;

  public FreeModeFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull ScrollView svContainer, @NonNull FreeEditView vFreeEdit) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.svContainer = svContainer;
    this.vFreeEdit = vFreeEdit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.free_mode_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeModeFragmentBinding bind(@NonNull View rootView) {
    // A root that is not a FrameLayout throws ClassCastException here, before any child lookup.
    FrameLayout flContainer = (FrameLayout) rootView;

    int id;
    missingId: {
      // sv_container is checked first, so when both children are missing the error names
      // sv_container.
      id = R.id.sv_container;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.v_free_edit;
      FreeEditView vFreeEdit = ViewBindings.findChildViewById(rootView, id);
      if (vFreeEdit == null) {
        break missingId;
      }

      // The same root object goes into both the rootView and flContainer parameters.
      return new FreeModeFragmentBinding((FrameLayout) rootView, flContainer, svContainer, vFreeEdit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
