/*
 * Binds the languageStudyActivity layout, a LinearLayout root holding one RecyclerView. bind makes
 * a single id lookup and throws a NullPointerException naming the id when the lookup finds
 * nothing, so the recyclerView field is non-null in any instance bind returns.
 */
package com.landarix.education.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.education.AnimResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LanguageStudyActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Resolved from AnimResources.Id.aiDrawingSetTopUp, the same id FiltrateCriteriaFragmentBinding
   * uses for tagsList.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public LanguageStudyActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageStudyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageStudyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true; otherwise it only supplies layout
    // params for the root.
    View root = inflater.inflate(AnimResources.Layout2.languageStudyActivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageStudyActivityBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block and the failure path is inline;
    // findChildViewById searches beneath the root only.
    int id = AnimResources.Id.aiDrawingSetTopUp;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The LinearLayout cast runs after the lookup, so a missing list is reported before a wrong
    // root type.
    return new LanguageStudyActivityBinding((LinearLayout) rootView, recyclerView);
  }
}
