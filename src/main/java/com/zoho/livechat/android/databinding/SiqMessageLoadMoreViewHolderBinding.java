/*
 * Maps the siq_message_load_more_viewholder layout onto typed fields. inflate builds the tree, and
 * bind finds three plain views, a ProgressBar and a TextView beneath the root. It then stores them
 * with the ConstraintLayout root in a holder whose fields are final. Lookups run in a fixed order
 * and stop at the first absent view, so only one missing id is reported even if several are gone.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Load more item
 */
public final class SiqMessageLoadMoreViewHolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View centerDivider;

  @NonNull
  public final View separator;

  @NonNull
  public final ProgressBar loadMoreProgressBar;

  @NonNull
  public final View sideDivider;

  @NonNull
  public final TextView loadMoreText;

  public SiqMessageLoadMoreViewHolderBinding(@NonNull ConstraintLayout root,
      @NonNull View centerDivider, @NonNull View separator,
      @NonNull ProgressBar loadMoreProgressBar, @NonNull View sideDivider,
      @NonNull TextView loadMoreText) {
    this.root = root;
    this.centerDivider = centerDivider;
    this.separator = separator;
    this.loadMoreProgressBar = loadMoreProgressBar;
    this.sideDivider = sideDivider;
    this.loadMoreText = loadMoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SiqMessageLoadMoreViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqMessageLoadMoreViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view below means the root is attached once, and
    // only when asked. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.siq_message_load_more_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqMessageLoadMoreViewHolderBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Trace for a layout lacking side_divider and load_more_text: the first three lookups pass,
    // and the side_divider check breaks out with id = R.id.side_divider. The message therefore
    // names side_divider only, never load_more_text.
    missingId: {
      id = R.id.center_divider;
      View centerDivider = ViewBindings.findChildViewById(rootView, id);
      if (centerDivider == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.load_more_progress_bar;
      ProgressBar loadMoreProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreProgressBar == null) {
        break missingId;
      }

      id = R.id.side_divider;
      View sideDivider = ViewBindings.findChildViewById(rootView, id);
      if (sideDivider == null) {
        break missingId;
      }

      id = R.id.load_more_text;
      TextView loadMoreText = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so every field of the holder is non-null.
      return new SiqMessageLoadMoreViewHolderBinding((ConstraintLayout) rootView, centerDivider,
          separator, loadMoreProgressBar, sideDivider, loadMoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
