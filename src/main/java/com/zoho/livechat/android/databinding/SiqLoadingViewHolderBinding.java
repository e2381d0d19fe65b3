/*
 * Maps the siq_loading_viewholder layout onto typed fields. inflate builds the tree, and bind
 * finds a ProgressBar and a MobilistenTextView beneath the root, checking the bar first. It then
 * stores them with the ConstraintLayout root in a holder whose fields are final. Any absent child
 * aborts creation with an exception naming its resource id.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Loading indicator (progress bar and text)
 */
public final class SiqLoadingViewHolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ProgressBar loaderBar;

  @NonNull
  public final MobilistenTextView loadingText;

  public SiqLoadingViewHolderBinding(@NonNull ConstraintLayout root,
      @NonNull ProgressBar loaderBar, @NonNull MobilistenTextView loadingText) {
    this.root = root;
    this.loaderBar = loaderBar;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SiqLoadingViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqLoadingViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params. attachToParent true adds the view afterwards and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.siq_loading_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqLoadingViewHolderBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.loader_bar;
      ProgressBar loaderBar = ViewBindings.findChildViewById(rootView, id);
      if (loaderBar == null) {
        break missingId;
      }

      id = R.id.loading_text;
      MobilistenTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view whose root is another type throws
      // ClassCastException even when both children exist.
      return new SiqLoadingViewHolderBinding((ConstraintLayout) rootView, loaderBar, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
