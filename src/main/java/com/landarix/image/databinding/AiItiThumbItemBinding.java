/*
 * Binds the ai_iti_thumb_item layout: a ConstraintLayout root holding fl_thumb, two
 * RoundedImageView children iv_lock and iv_thumb, and v_border. inflate produces the unattached
 * root, optionally adds it to the parent, and passes it to bind. bind resolves the four children
 * in that order and throws NullPointerException with the resource name of the first one missing.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landarix.basicres.view.widget.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class AiItiThumbItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flThumb;

  @NonNull
  public final RoundedImageView ivLock;

  @NonNull
  public final RoundedImageView ivThumb;

  @NonNull
  public final View vBorder;

  public AiItiThumbItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flThumb,
      @NonNull RoundedImageView ivLock, @NonNull RoundedImageView ivThumb, @NonNull View vBorder) {
    this.rootView = rootView;
    this.flThumb = flThumb;
    this.ivLock = ivLock;
    this.ivThumb = ivThumb;
    this.vBorder = vBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiItiThumbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiItiThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, so the returned view is this
    // layout's root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ai_iti_thumb_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiItiThumbItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // ivLock and ivThumb share a type, so the lookups tell them apart only by id.
    missingId: {
      id = R.id.fl_thumb;
      FrameLayout flThumb = ViewBindings.findChildViewById(rootView, id);
      if (flThumb == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      RoundedImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      RoundedImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.v_border;
      View vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root of the wrong type shows up
      // as ClassCastException rather than as a missing-view error.
      return new AiItiThumbItemBinding((ConstraintLayout) rootView, flThumb, ivLock, ivThumb,
          vBorder);
    }
    // Reached only by a break, with id holding the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
