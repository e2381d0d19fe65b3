/*
 * Binds the siq_chat_image_preview layout, a LinearLayout root with one ZoomableImageView, to
 * typed fields. Both inflate methods end in bind. bind finds the image view by id and throws a
 * NullPointerException naming that id when it is absent, so no instance comes out of bind without
 * it.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.customviews.ZoomableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqChatImagePreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ZoomableImageView imagePreview;

  public SiqChatImagePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ZoomableImageView imagePreview) {
    this.rootView = rootView;
    this.imagePreview = imagePreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqChatImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqChatImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Attaching through addView keeps the returned view as
    // the layout root, which bind expects.
    View root = inflater.inflate(R.layout.siq_chat_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqChatImagePreviewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.img_preview;
      // The field is named imagePreview but the lookup uses img_preview; changing the layout id
      // means changing this constant, not the field.
      ZoomableImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or the cast throws ClassCastException.
      return new SiqChatImagePreviewBinding((LinearLayout) rootView, imagePreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
