/*
 * Binds the article department item layout. bind looks up an ImageView and a MobilistenTextView by
 * ID, and the ConstraintLayout root fills both rootView and agent. inflate hands every new tree to
 * bind, which throws if either child is missing.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.ResourceIds;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemArticleDepartmentsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * agent is the root itself, not a child; bind passes the same ConstraintLayout for both rootView
   * and agent.
   */
  @NonNull
  public final ConstraintLayout agent;

  @NonNull
  public final ImageView ihourofday;

  @NonNull
  public final MobilistenTextView textView;

  public SiqItemArticleDepartmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout agent, @NonNull ImageView ihourofday,
      @NonNull MobilistenTextView textView) {
    this.rootView = rootView;
    this.agent = agent;
    this.ihourofday = ihourofday;
    this.textView = textView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemArticleDepartmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemArticleDepartmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; the root joins parent only through addView when
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.siqItemArticleDepartments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemArticleDepartmentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when a child is missing. id is still unassigned here, which is
      // allowed because every break comes after an assignment.
      ConstraintLayout agent = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.ihourofday;
      ImageView ihourofday = ViewBindings.findChildViewById(rootView, id);
      if (ihourofday == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.departmentTextId;
      MobilistenTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new SiqItemArticleDepartmentsBinding(agent, agent, ihourofday, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
