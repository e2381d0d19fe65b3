/*
 * Binds the item_voice_to_image_record layout, a FrameLayout root holding one ImageView stored as
 * recordIcon. inflate creates the tree and passes it to bind. bind checks the single lookup and
 * throws with the missing id's name if it fails.
 */
package com.landarix.image.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config4.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class ItemVoiceToImageRecordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView recordIcon;

  /**
   * Sets the two final fields without checking them; the view found under iv_record is stored as
   * recordIcon.
   */
  public ItemVoiceToImageRecordBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRecord) {
    this.rootView = rootView;
    this.recordIcon = ivRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceToImageRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceToImageRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root is returned, not the parent, because attach is false here; attaching happens
    // just below, and only then is a non-null parent required.
    View root = inflater.inflate(AppResources.Layout.item_voice_to_image_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceToImageRecordBinding bind(@NonNull View rootView) {
    // Only descendants of the root are searched for iv_record.
    int id = AppResources.Id.iv_record;
    ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
    if (ivRecord == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a FrameLayout makes this cast throw ClassCastException.
    return new ItemVoiceToImageRecordBinding((FrameLayout) rootView, ivRecord);
  }
}
