/*
 * Binds the image preview layout. bind looks up six children of the ConstraintLayout root and
 * keeps them in final fields next to the root: a zoomable image, two image views, a frame layout,
 * a caption text view and a bottom bar. Both inflate overloads end in bind, so a layout that lacks
 * any of these IDs fails when the binding is created rather than when a view is first used.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqImagePreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ZoomableImageView contentFrameId;

  @NonNull
  public final ImageView imageViewId;

  /**
   * Holds the FrameLayout looked up by frameLayoutId, not a TextView.
   */
  @NonNull
  public final FrameLayout textView;

  /**
   * Holds the ImageView looked up by bottomValueTextId.
   */
  @NonNull
  public final ImageView bottomValueTextId;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final RelativeLayout bottomBar;

  public SiqImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZoomableImageView contentFrameId, @NonNull ImageView imageViewId,
      @NonNull FrameLayout textView, @NonNull ImageView bottomValueTextId,
      @NonNull TextView captionText, @NonNull RelativeLayout bottomBar) {
    this.rootView = rootView;
    this.contentFrameId = contentFrameId;
    this.imageViewId = imageViewId;
    this.textView = textView;
    this.bottomValueTextId = bottomValueTextId;
    this.captionText = captionText;
    this.bottomBar = bottomBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added to parent below only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.siqImagePreview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in field order and stop at the first null. For example, if captionTextId
    // is absent, the first four succeed, id is left at captionTextId, and the exception message
    // names that resource.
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

      // The cast to ConstraintLayout comes last, so a root of another type throws
      // ClassCastException only after every child has been found.
      return new SiqImagePreviewBinding((ConstraintLayout) rootView, contentFrameId, imageViewId,
          textView, bottomValueTextId, captionText, bottomBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
