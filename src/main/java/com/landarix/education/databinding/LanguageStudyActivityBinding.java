package com.landarix.education.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.education.AnimResources;

import m.N_2;
import m.P_2;

/**
 * Binding for languageStudyActivity: a LinearLayout root holding one RecyclerView.
 */
public final class LanguageStudyActivityBinding implements ViewBinding {
  @N_2
  public final LinearLayout rootView;

  @N_2
  public final RecyclerView recyclerView;

  public LanguageStudyActivityBinding(@N_2 LinearLayout rootView,
      @N_2 RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @N_2
  public static LanguageStudyActivityBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static LanguageStudyActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AnimResources.Layout2.languageStudyActivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static LanguageStudyActivityBinding bind(@N_2 View rootView) {
    // The list is found under aiDrawingSetTopUp, the same id FiltrateCriteriaFragmentBinding uses
    // for tagsList. Lookups are scoped to this root, so the shared id does not clash.
    int id = AnimResources.Id.aiDrawingSetTopUp;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new LanguageStudyActivityBinding((LinearLayout) rootView, recyclerView);
  }
}
