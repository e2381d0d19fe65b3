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

import m.N_2;
import m.P_2;

/**
 * Holds the views of the support_activity layout under a RelativeLayout root.
 */
public final class SupportActivityBinding implements ViewBinding {
  @N_2
  public final RelativeLayout rootView;

  @N_2
  public final ImageView ivLeft;

  @N_2
  public final RecyclerView rvSupport;

  @N_2
  public final ThemeToolbar toolbar;

  @N_2
  public final MaterialTextView tvToolbarTitle;

  public SupportActivityBinding(@N_2 RelativeLayout rootView, @N_2 ImageView ivLeft,
      @N_2 RecyclerView rvSupport, @N_2 ThemeToolbar toolbar,
      @N_2 MaterialTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.rvSupport = rvSupport;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @N_2
  public static SupportActivityBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static SupportActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // With true the inflater would return parent, not the layout root, so attaching is left to
    // addView below.
    View root = inflater.inflate(contentLower.R.layout.support_activity, parent, false);
    // A true flag needs a non-null parent. The one-argument inflate always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static SupportActivityBinding bind(@N_2 View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records the lookup in progress. Any null result breaks out with it still set, and the
    // message below names that view.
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

      // This is reached only when all four views are found. A root that is not a RelativeLayout
      // then throws ClassCastException.
      return new SupportActivityBinding((RelativeLayout) rootView, ivLeft, rvSupport, toolbar,
          tvToolbarTitle);
    }
    // Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
