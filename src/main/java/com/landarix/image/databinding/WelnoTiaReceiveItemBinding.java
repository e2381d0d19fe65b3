/*
 * Holds the views of a received-message item: an image list, up and down controls and a retry
 * label. inflate creates the layout and delegates to bind. bind finds seven required descendants
 * in a fixed order, stops at the first missing one and reports it by resource name. The resulting
 * object only keeps these references and adds no behaviour beyond getRoot.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config4.AppResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class WelnoTiaReceiveItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set from the constructor parameter clContent, while the lookup in bind uses the id
   * homePageMicro.
   */
  @NonNull
  public final ConstraintLayout homePageMicro;

  @NonNull
  public final FrameLayout flDown;

  @NonNull
  public final FrameLayout flUp;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivUp;

  @NonNull
  public final RecyclerView rvImageList;

  @NonNull
  public final MaterialTextView tvAgain;

  /**
   * Takes views already found under rootView and does no lookup or check of its own, so callers
   * other than bind must supply matching views.
   */
  public WelnoTiaReceiveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flDown,
      @NonNull FrameLayout flUp, @NonNull ImageView ivDown, @NonNull ImageView ivUp,
      @NonNull RecyclerView rvImageList, @NonNull MaterialTextView tvAgain) {
    this.rootView = rootView;
    this.homePageMicro = clContent;
    this.flDown = flDown;
    this.flUp = flUp;
    this.ivDown = ivDown;
    this.ivUp = ivUp;
    this.rvImageList = rvImageList;
    this.tvAgain = tvAgain;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelnoTiaReceiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelnoTiaReceiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and never lets the inflater attach. This keeps root as
    // the item itself rather than the parent, which is what bind expects.
    View root = inflater.inflate(AppResources.Layout2.welnoTiaReceiveItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelnoTiaReceiveItemBinding bind(@NonNull View rootView) {
    // Each step overwrites id before searching, so when a view is missing the labeled block is
    // left with id still naming it. For example, if flUp is absent after homePageMicro and flDown
    // were found, id equals AppResources.Id.flUp and the message reports that name.
    int id = AppResources.Id.homePageMicro;
    missingId: {
      ConstraintLayout homePageMicro = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (homePageMicro == null) {
        break missingId;
      }

      id = AppResources.Id.flDown;
      FrameLayout flDown = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flDown == null) {
        break missingId;
      }

      id = AppResources.Id.flUp;
      FrameLayout flUp = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flUp == null) {
        break missingId;
      }

      id = AppResources.Id.ivDown;
      ImageView ivDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = AppResources.Id.ivUp;
      ImageView ivUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = AppResources.Id.rvImageList;
      RecyclerView rvImageList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvImageList == null) {
        break missingId;
      }

      id = AppResources.Id.tvAgain;
      MaterialTextView tvAgain = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgain == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. rootView must itself be a ConstraintLayout,
      // or this cast throws ClassCastException.
      return new WelnoTiaReceiveItemBinding((ConstraintLayout) rootView, homePageMicro, flDown, flUp,
          ivDown, ivUp, rvImageList, tvAgain);
    }

    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
