/*
 * Binds the default_page_load_failed layout to its ConstraintLayout root and one required text
 * view, found by the id status_text. bind throws a NullPointerException carrying that resource
 * name when the view is missing.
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
 * 默认加载失败页面布局绑定类
 */
public final class DefaultPageLoadFailedBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  /**
   * Resolved from status_text rather than from an id matching the field name.
   */
  @NonNull
  public final MaterialTextView messageText;

  public DefaultPageLoadFailedBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView messageText) {
    this.root = rootView;
    this.messageText = messageText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DefaultPageLoadFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultPageLoadFailedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. When attachToParent is true, it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.default_page_load_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultPageLoadFailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a break here always leaves id at status_text for the message below.
      id = R.id.status_text;
      MaterialTextView messageText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other type raises ClassCastException.
      return new DefaultPageLoadFailedBinding((ConstraintLayout) rootView, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
