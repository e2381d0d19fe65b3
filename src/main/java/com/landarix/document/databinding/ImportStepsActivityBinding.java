/*
 * Binds the import_steps_activity layout, a RelativeLayout root with a ThemeToolbar and a
 * MaterialTextView. inflate builds the tree and bind finds both children by id, checking the
 * toolbar first. bind then returns a binding holding the three views, or throws naming the missing
 * id.
 */
package com.landarix.document.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import document.R;

public final class ImportStepsActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView textView;

  public ImportStepsActivityBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ThemeToolbar toolbar, @NonNull MaterialTextView textView) {
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.textView = textView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Without a parent, the root's own layout_ attributes get no LayoutParams until it is added to a
   * container.
   */
  @NonNull
  public static ImportStepsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportStepsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.import_steps_activity, parent, false);
    // When attachToParent is true, parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportStepsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      // R.id.toolbar is also used by the viewing layout; the search is limited to this root's
      // descendants, so only this layout's toolbar is taken, and it must be a ThemeToolbar or the
      // cast throws.
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.import_steps_text;
      MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Requires the layout's top view to be a RelativeLayout.
      return new ImportStepsActivityBinding((RelativeLayout) rootView, toolbar, textView);
    }
    // If both children are missing, the toolbar id is the one reported, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
