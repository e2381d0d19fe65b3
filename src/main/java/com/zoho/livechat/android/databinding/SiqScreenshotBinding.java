/*
 * Maps the siq_screenshot layout onto typed fields. inflate builds the tree, and bind finds two
 * RelativeLayouts, two ImageViews and a LinearLayout beneath the root. It then stores them with
 * the RelativeLayout root in a holder whose fields are final. Lookups run in the order imageframe,
 * screenshotImage, parent_action, parent_screenshot_duplicate, closebtn, and the first absent one
 * aborts creation.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zoho.livechat.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Screenshot layout
 */
public final class SiqScreenshotBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout imageframe;

  @NonNull
  public final ImageView screenshotImage;

  @NonNull
  public final LinearLayout parentAction;

  @NonNull
  public final RelativeLayout parentScreenshotDuplicate;

  @NonNull
  public final ImageView closebtn;

  public SiqScreenshotBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout imageframe,
      @NonNull ImageView screenshotImage, @NonNull LinearLayout parentAction,
      @NonNull RelativeLayout parentScreenshotDuplicate, @NonNull ImageView closebtn) {
    this.root = root;
    this.imageframe = imageframe;
    this.screenshotImage = screenshotImage;
    this.parentAction = parentAction;
    this.parentScreenshotDuplicate = parentScreenshotDuplicate;
    this.closebtn = closebtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SiqScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only shapes layout params. The explicit addView below attaches
    // the view, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.siq_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqScreenshotBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Example: if closebtn is missing, four lookups succeed and id becomes R.id.closebtn. The
    // break then skips the constructor, and the throw reports closebtn.
    missingId: {
      id = R.id.imageframe;
      RelativeLayout imageframe = ViewBindings.findChildViewById(rootView, id);
      if (imageframe == null) {
        break missingId;
      }

      id = R.id.screenshotImage;
      ImageView screenshotImage = ViewBindings.findChildViewById(rootView, id);
      if (screenshotImage == null) {
        break missingId;
      }

      id = R.id.parent_action;
      LinearLayout parentAction = ViewBindings.findChildViewById(rootView, id);
      if (parentAction == null) {
        break missingId;
      }

      id = R.id.parent_screenshot_duplicate;
      RelativeLayout parentScreenshotDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (parentScreenshotDuplicate == null) {
        break missingId;
      }

      id = R.id.closebtn;
      ImageView closebtn = ViewBindings.findChildViewById(rootView, id);
      if (closebtn == null) {
        break missingId;
      }

      // The root cast expects a RelativeLayout; any other root type throws ClassCastException
      // here, after all five children were found.
      return new SiqScreenshotBinding((RelativeLayout) rootView, imageframe, screenshotImage,
          parentAction, parentScreenshotDuplicate, closebtn);
    }
    // Resource names take the package:type/entry form, so the message ends in something like
    // <package>:id/closebtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
