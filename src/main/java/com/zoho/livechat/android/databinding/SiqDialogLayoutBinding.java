/*
 * Binds the siq_dialog_layout layout: inflate builds the view tree and bind looks up its message
 * TextView and ImageView by id beneath the root. Both lookups must succeed, or bind throws a
 * NullPointerException naming the first missing id. A binding returned by bind therefore holds
 * non-null views in all three fields.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.livechat.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView imageView;

  public SiqDialogLayoutBinding(@NonNull LinearLayout root, @NonNull TextView messageText,
      @NonNull ImageView imageView) {
    this.root = root;
    this.messageText = messageText;
    this.imageView = imageView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SiqDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent is handled afterwards by addView, so
    // parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.siq_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The message is looked up before the image, so if both are missing only siq_dialog_message
      // is reported.
      id = R.id.siq_dialog_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.siq_dialog_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SiqDialogLayoutBinding((LinearLayout) rootView, messageText, imageView);
    }
    // id still holds the lookup that failed, because each lookup sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
