/*
 * Binds the toolbox home layout to typed fields: a RelativeLayout root with two LinearLayoutCompat
 * containers and a themed toolbar. inflate always ends in bind, which finds the three children by
 * id in a fixed order and either returns a complete binding or throws, naming the first missing
 * id.
 */
package com.landarix.toolbox.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ToolboxActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat llContainer0;

  @NonNull
  public final LinearLayoutCompat llContainer1;

  @NonNull
  public final ThemeToolbar toolbar;

  public ToolboxActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat llContainer0, @NonNull LinearLayoutCompat llContainer1,
      @NonNull ThemeToolbar toolbar) {
    this.rootView = rootView;
    this.llContainer0 = llContainer0;
    this.llContainer1 = llContainer1;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolboxActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolboxActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets false so that it returns the layout's root instead of the parent;
    // attachToParent set to true then adds that root by hand and requires a non-null parent.
    View root = inflater.inflate(res.R.layout.toolbox_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolboxActivityBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to it; with ll_container1 missing, the
    // toolbar is never searched and the message names ll_container1.
    missingId: {
      id = res.R.id.ll_container0;
      LinearLayoutCompat llContainer0 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llContainer0 == null) {
        break missingId;
      }

      id = res.R.id.ll_container1;
      LinearLayoutCompat llContainer1 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llContainer1 == null) {
        break missingId;
      }

      id = res.R.id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Binding a root that is not a RelativeLayout throws ClassCastException at this cast.
      return new ToolboxActivityBinding((RelativeLayout) rootView, llContainer0, llContainer1,
          toolbar);
    }
    // The failed id is turned into its full resource name before it is reported as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
