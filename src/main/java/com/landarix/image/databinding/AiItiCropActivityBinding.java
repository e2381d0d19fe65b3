/*
 * Gives typed access to six named children of the ai_iti_crop_activity layout and to its
 * ConstraintLayout root. inflate builds the tree unattached, optionally adds it to a parent, and
 * passes the root to bind. bind looks up iv_cancel through v_panel_bg in order and stops at the
 * first one that is absent, throwing with that id's resource name. vPanelBg is held as a plain
 * View, so any view type in the layout satisfies that lookup.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.GestureCropImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class AiItiCropActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final GestureCropImageView ivCrop;

  @NonNull
  public final RecyclerView rvRatio;

  @NonNull
  public final MaterialTextView tvCrop;

  @NonNull
  public final View vPanelBg;

  public AiItiCropActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ImageView ivConfirm, @NonNull GestureCropImageView ivCrop,
      @NonNull RecyclerView rvRatio, @NonNull MaterialTextView tvCrop, @NonNull View vPanelBg) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.ivCrop = ivCrop;
    this.rvRatio = rvRatio;
    this.tvCrop = tvCrop;
    this.vPanelBg = vPanelBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiItiCropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiItiCropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root, and the parent only
    // supplies layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ai_iti_crop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiItiCropActivityBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // A root that is not a ViewGroup has no children to search, so the first lookup returns null
    // and iv_cancel is reported as missing.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.iv_crop;
      GestureCropImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      id = R.id.rv_ratio;
      RecyclerView rvRatio = ViewBindings.findChildViewById(rootView, id);
      if (rvRatio == null) {
        break missingId;
      }

      id = R.id.tv_crop;
      MaterialTextView tvCrop = ViewBindings.findChildViewById(rootView, id);
      if (tvCrop == null) {
        break missingId;
      }

      id = R.id.v_panel_bg;
      View vPanelBg = ViewBindings.findChildViewById(rootView, id);
      if (vPanelBg == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups, so a root of another type with every
      // child present throws ClassCastException instead of the missing-view error.
      return new AiItiCropActivityBinding((ConstraintLayout) rootView, ivCancel, ivConfirm, ivCrop,
          rvRatio, tvCrop, vPanelBg);
    }
    // Reached only through a break; id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
