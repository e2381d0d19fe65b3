/*
 * Binds the bot card image screen, a FrameLayout root holding a toolbar and a ZoomableImageView.
 * The inflate overloads load the layout and then call bind. bind finds the toolbar and then the
 * image view, and returns a binding only when both exist.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.customviews.ZoomableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqActivtyViewbotcardimageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ZoomableImageView imageView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The toolbar is taken before the image view, matching the order in which bind finds them.
   */
  public SiqActivtyViewbotcardimageBinding(@NonNull FrameLayout rootView,
      @NonNull Toolbar toolbar, @NonNull ZoomableImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SiqActivtyViewbotcardimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqActivtyViewbotcardimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, because it is used directly for
    // addView.
    View root = inflater.inflate(R.layout.siq_activty_viewbotcardimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqActivtyViewbotcardimageBinding bind(@NonNull View rootView) {
    int id;
    // The toolbar is checked first, so if both views were missing the error would name only the
    // toolbar ID.
    missingId: {
      id = R.id.bot_card_image_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.bot_card_image_view;
      ZoomableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed; any other root type
      // throws ClassCastException here.
      return new SiqActivtyViewbotcardimageBinding((FrameLayout) rootView, toolbar, imageView);
    }
    // The message names the first child that could not be found, using its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
