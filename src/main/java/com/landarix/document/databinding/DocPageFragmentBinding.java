/*
 * Inflates or wraps the doc_page_fragment layout and exposes its FrameLayout root, a plain
 * ImageView and a PageGestureImageView. Both inflate overloads end in bind, which checks the two
 * ids in order and throws, naming the first one that is absent.
 */
package com.landarix.document.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.landarix.basicres.view.widget.PageGestureImageView;

import res.R;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DocPageFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PageGestureImageView pageImageView;

  public DocPageFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull PageGestureImageView pageImageView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.pageImageView = pageImageView;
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
  public static DocPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters; the view is attached after inflation, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.doc_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocPageFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.doc_page_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This lookup runs only after doc_page_image was found, so a failure here always reports
      // doc_page_gesture_image.
      id = R.id.doc_page_gesture_image;
      PageGestureImageView pageImageView = ViewBindings.findChildViewById(rootView, id);
      if (pageImageView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new DocPageFragmentBinding((FrameLayout) rootView, imageView, pageImageView);
    }
    // getResourceName turns the id of the failed lookup into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
