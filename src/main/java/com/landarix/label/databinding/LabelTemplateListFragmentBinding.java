/*
 * Binds the label_template_list_fragment layout, a FrameLayout root holding the RecyclerView
 * rvTemplateList, to final fields. inflate inflates the layout without attaching it, attaches it
 * by hand if asked, and passes the root to bind. bind throws if the list is missing.
 */
package com.landarix.label.databinding;

import app.label.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LabelTemplateListFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvTemplateList;

  public LabelTemplateListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvTemplateList) {
    this.rootView = rootView;
    this.rvTemplateList = rvTemplateList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelTemplateListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelTemplateListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as the one-argument inflate passes, the result is a detached root that
    // gets no layout params from a parent.
    View root = inflater.inflate(R.layout.label_template_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelTemplateListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup. A missing rvTemplateList breaks out with id still set, and the
      // message below reports its resource name. A root that is not a FrameLayout throws
      // ClassCastException at the cast.
      id = R.id.rvTemplateList;
      RecyclerView rvTemplateList = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplateList == null) {
        break missingId;
      }

      return new LabelTemplateListFragmentBinding((FrameLayout) rootView, rvTemplateList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
