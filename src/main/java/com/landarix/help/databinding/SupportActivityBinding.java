/*
 * Binds the support_activity layout: a RelativeLayout root holding a ThemeToolbar, a title text
 * view, an image view and a RecyclerView. inflate builds the tree and delegates to bind. bind
 * resolves the four required children by id and stops at the first missing one, throwing with its
 * resource name. Otherwise the views are stored in final fields reachable through getRoot.
 */
package com.landarix.help.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SupportActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RecyclerView rvSupport;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView tvToolbarTitle;

  public SupportActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
      @NonNull RecyclerView rvSupport, @NonNull ThemeToolbar toolbar,
      @NonNull MaterialTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.rvSupport = rvSupport;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view the layout root, so bind
    // receives the RelativeLayout. addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(contentLower.R.layout.support_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup so that, on break, it names the first absent view. With
    // iv_left found but rv_support missing, the message reports rv_support and toolbar is never
    // searched.
    missingId: {
      id = contentLower.R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = contentLower.R.id.rv_support;
      RecyclerView rvSupport = ViewBindings.findChildViewById(rootView, id);
      if (rvSupport == null) {
        break missingId;
      }

      id = contentLower.R.id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = contentLower.R.id.tv_toolbar_title;
      MaterialTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Casting to RelativeLayout fails with ClassCastException if the layout root changes type.
      return new SupportActivityBinding((RelativeLayout) rootView, ivLeft, rvSupport, toolbar,
          tvToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
