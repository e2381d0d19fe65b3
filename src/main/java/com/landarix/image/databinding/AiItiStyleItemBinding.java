/*
 * Wraps the ai_iti_style_item layout, whose root is exposed twice, as rootView and as clStyle.
 * inflate creates the tree without attaching it, adds it to the parent on request, and calls bind.
 * bind takes the root directly, then looks up cl_style_container, fl_refresh, iv_refresh,
 * iv_style, tv_name and v_border in that order, failing on the first one that is absent.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class AiItiStyleItemBinding implements ViewBinding {
  /**
   * Same object as clStyle, since bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clStyle;

  @NonNull
  public final ConstraintLayout clStyleContainer;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivStyle;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final View vBorder;

  /**
   * Stores views as given, without checks; bind supplies the root as both rootView and clStyle.
   */
  public AiItiStyleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStyle, @NonNull ConstraintLayout clStyleContainer,
      @NonNull FrameLayout flRefresh, @NonNull ImageView ivRefresh, @NonNull ImageView ivStyle,
      @NonNull MaterialTextView tvName, @NonNull View vBorder) {
    this.rootView = rootView;
    this.clStyle = clStyle;
    this.clStyleContainer = clStyleContainer;
    this.flRefresh = flRefresh;
    this.ivRefresh = ivRefresh;
    this.ivStyle = ivStyle;
    this.tvName = tvName;
    this.vBorder = vBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiItiStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiItiStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this layout's own root, which bind casts; the parent is used only
    // for layout params, and attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ai_iti_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiItiStyleItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Cast rather than searched, because findChildViewById looks only below the root. This cast
      // runs first, so a root of the wrong type throws ClassCastException before any lookup.
      ConstraintLayout clStyle = (ConstraintLayout) rootView;

      id = R.id.cl_style_container;
      ConstraintLayout clStyleContainer = ViewBindings.findChildViewById(rootView, id);
      if (clStyleContainer == null) {
        break missingId;
      }

      id = R.id.fl_refresh;
      FrameLayout flRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_style;
      ImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_border;
      View vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      // The root is cast a second time and passed as both rootView and clStyle.
      return new AiItiStyleItemBinding((ConstraintLayout) rootView, clStyle, clStyleContainer,
          flRefresh, ivRefresh, ivStyle, tvName, vBorder);
    }
    // Example: if the four lookups before tv_name succeed and tv_name is absent, the message ends
    // with the resource name for tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
