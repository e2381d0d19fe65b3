package com.landarix.setting.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import m.N_2;
import m.P_2;
import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

/**
 * Binding for a LinearLayout screen with a list and a ThemeToolbar.
 */
public final class PermissionManageActivityBinding implements ViewBinding {
  @N_2
  public final LinearLayout rootView;

  @N_2
  public final RecyclerView recyclerView;

  @N_2
  public final ThemeToolbar toolbar;

  public PermissionManageActivityBinding(@N_2 LinearLayout rootView,
      @N_2 RecyclerView recyclerView, @N_2 ThemeToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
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
  public static PermissionManageActivityBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static PermissionManageActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to the parent only if attachToParent is true. Passing true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.permission_manage_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static PermissionManageActivityBinding bind(@N_2 View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The RecyclerView sits under this ID rather than R.id.recyclerView. The layout must keep a
      // RecyclerView here, or the cast throws ClassCastException.
      id = R.id.mainback;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The toolbar is checked after the list, so if both are missing, the error names the list's
      // ID.
      id = R.id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException.
      return new PermissionManageActivityBinding((LinearLayout) rootView, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
