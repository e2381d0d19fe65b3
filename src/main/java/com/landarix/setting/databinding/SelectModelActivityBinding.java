package com.landarix.setting.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import m.N_2;
import m.P_2;

import res.R;

public final class SelectModelActivityBinding implements ViewBinding {
  @N_2
  public final RelativeLayout root;

  @N_2
  public final RecyclerView list;

  @N_2
  public final ThemeToolbar toolbar;

  public SelectModelActivityBinding(@N_2 RelativeLayout root, @N_2 RecyclerView list,
      @N_2 ThemeToolbar toolbar) {
    this.root = root;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  @N_2
  public View getRoot() {
    return root;
  }

  @N_2
  public RelativeLayout getRootLayout() {
    return root;
  }

  @N_2
  public static SelectModelActivityBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static SelectModelActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below through addView.
    View root = inflater.inflate(R.layout.select_model_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static SelectModelActivityBinding bind(@N_2 View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Each ID is stored before its lookup so the exception below names the first missing view;
      // views after it are not checked.
      id = R.id.select_model_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; any other root type throws ClassCastException here.
      return new SelectModelActivityBinding((RelativeLayout) rootView, list, toolbar);
    }
    // getResourceName turns the numeric ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
