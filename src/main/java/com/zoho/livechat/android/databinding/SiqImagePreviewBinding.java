package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.ResourceIds;
import com.zoho.livechat.android.ui.customviews.ZoomableImageView;

import m.N_2;
import m.P_2;

/**
 * Binds the image preview layout. Field names do not follow the IDs. For example, textView is
 * looked up by frameLayoutId. The pairing in bind is the one that holds.
 */
public final class SiqImagePreviewBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final ZoomableImageView contentFrameId;

  @N_2
  public final ImageView imageViewId;

  @N_2
  public final FrameLayout textView;

  @N_2
  public final ImageView bottomValueTextId;

  @N_2
  public final TextView captionText;

  @N_2
  public final RelativeLayout bottomBar;

  public SiqImagePreviewBinding(@N_2 ConstraintLayout rootView,
      @N_2 ZoomableImageView contentFrameId, @N_2 ImageView imageViewId,
      @N_2 FrameLayout textView, @N_2 ImageView bottomValueTextId,
      @N_2 TextView captionText, @N_2 RelativeLayout bottomBar) {
    this.rootView = rootView;
    this.contentFrameId = contentFrameId;
    this.imageViewId = imageViewId;
    this.textView = textView;
    this.bottomValueTextId = bottomValueTextId;
    this.captionText = captionText;
    this.bottomBar = bottomBar;
  }

  // Root view as required by the binding interface.
  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static SiqImagePreviewBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static SiqImagePreviewBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added below when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(ResourceIds.LayoutIds.siqImagePreview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static SiqImagePreviewBinding bind(@N_2 View rootView) {
    int id;
    // Six lookups run in fixed order and only the first missing one is reported. If both
    // captionTextId and bottomBarId are absent, the message names captionTextId.
    missingId: {
      id = ResourceIds.ViewIds.contentFrameId;
      ZoomableImageView contentFrameId = ViewBindings.findChildViewById(rootView, id);
      if (contentFrameId == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.imageViewId;
      ImageView imageViewId = ViewBindings.findChildViewById(rootView, id);
      if (imageViewId == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.frameLayoutId;
      FrameLayout textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.bottomValueTextId;
      ImageView bottomValueTextId = ViewBindings.findChildViewById(rootView, id);
      if (bottomValueTextId == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.captionTextId;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.bottomBarId;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new SiqImagePreviewBinding((ConstraintLayout) rootView, contentFrameId, imageViewId,
          textView, bottomValueTextId, captionText, bottomBar);
    }
    // A missing view ends in an exception carrying its resource name, never a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
