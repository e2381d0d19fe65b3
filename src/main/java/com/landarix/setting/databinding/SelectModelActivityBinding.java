/*
 * Binds the select_model_activity layout, a RelativeLayout holding a RecyclerView list and a
 * ThemeToolbar, to typed fields. Inflation always goes through bind, which looks up the list first
 * and the toolbar second. It throws on the first one absent, so any binding it returns holds both
 * views non-null.
 */
package com.landarix.setting.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class SelectModelActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ThemeToolbar toolbar;

  public SelectModelActivityBinding(@NonNull RelativeLayout root, @NonNull RecyclerView list,
      @NonNull ThemeToolbar toolbar) {
    this.root = root;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static SelectModelActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectModelActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the result is its own root, then added to parent only
    // on request. A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.select_model_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectModelActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.select_model_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // R.id.toolbar has no layout prefix and is also looked up by SettingActivityBinding. The
      // search stays inside rootView, so the toolbar of another screen does not match.
      id = R.id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast without a check and must be a RelativeLayout, or this throws
      // ClassCastException.
      return new SelectModelActivityBinding((RelativeLayout) rootView, list, toolbar);
    }
    // If both views are missing, only the list's ID is reported, because the list is checked
    // first. The toolbar's absence shows only after the list is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
