/*
 * Binds the default_page_load_failed_normal layout to its ConstraintLayout root and two required
 * text views. bind looks up status_text and then detail_text, and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 默认加载失败页面布局绑定类（普通样式）
 */
public final class DefaultPageLoadFailedNormalBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  /**
   * Filled from the view with id status_text.
   */
  @NonNull
  public final MaterialTextView titleText;

  /**
   * Filled from detail_text, so neither text field shares an id with its own name.
   */
  @NonNull
  public final MaterialTextView messageText;

  public DefaultPageLoadFailedNormalBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView messageText) {
    this.root = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DefaultPageLoadFailedNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultPageLoadFailedNormalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. A non-null parent is required when attachToParent
    // is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.default_page_load_failed_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultPageLoadFailedNormalBinding bind(@NonNull View rootView) {
    int id;
    // If status_text exists but detail_text does not, id is left at detail_text and the message
    // names it. If status_text is missing, detail_text is never looked up.
    missingId: {
      id = R.id.status_text;
      MaterialTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      MaterialTextView messageText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Both text views were found. The root must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new DefaultPageLoadFailedNormalBinding((ConstraintLayout) rootView, titleText,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
