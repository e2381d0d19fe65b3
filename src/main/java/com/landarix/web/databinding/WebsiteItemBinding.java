package com.landarix.web.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import res.R;

import m.N_2;
import m.P_2;

/**
 * Holds the four child views of website_item. All are required, so a bound instance never has a
 * null field.
 */
public final class WebsiteItemBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final CardView cvIcon;

  @N_2
  public final ImageView ivIcon;

  @N_2
  public final ImageView ivRemove;

  @N_2
  public final MaterialTextView tvName;

  public WebsiteItemBinding(@N_2 ConstraintLayout rootView, @N_2 CardView cvIcon,
      @N_2 ImageView ivIcon, @N_2 ImageView ivRemove, @N_2 MaterialTextView tvName) {
    this.rootView = rootView;
    this.cvIcon = cvIcon;
    this.ivIcon = ivIcon;
    this.ivRemove = ivRemove;
    this.tvName = tvName;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static WebsiteItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static WebsiteItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means a null parent is fine for the one-argument overload, which
    // passes null and false.
    View root = inflater.inflate(R.layout.website_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static WebsiteItemBinding bind(@N_2 View rootView) {
    // Any missing view breaks out with its id to report it.
    int id;
    missingId: {
      // Lookups run in field order, so with several views absent the exception names the first:
      // cv_icon before iv_icon, and so on.
      id = R.id.cv_icon;
      CardView cvIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new WebsiteItemBinding((ConstraintLayout) rootView, cvIcon, ivIcon, ivRemove, tvName);
    }
    // id still holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
