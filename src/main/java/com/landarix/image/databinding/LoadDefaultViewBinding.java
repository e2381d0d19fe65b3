/*
 * Binds a status layout holding typed references to its nine child views and its ConstraintLayout
 * root. These are a load-failure group, a network-loss group, a state container, images, labels, a
 * retry label and a loading view. The inflate methods produce a root and pass it to bind. bind
 * looks up each child by id and either returns a complete instance or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.SimpleLoadingView;

import app.config4.AppResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * All fields are final, non-null by declaration, and set only by the constructor in parameter
 * order.
 */
public final class LoadDefaultViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoadFail;

  @NonNull
  public final ConstraintLayout clNetworkLoss;

  /**
   * Unlike rootView, this is a child found by its own id, so it is a different view from the root.
   */
  @NonNull
  public final ConstraintLayout containerStateRoot;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivNetworkLoss;

  @NonNull
  public final MaterialTextView tvError;

  @NonNull
  public final MaterialTextView tvNetworkLoss;

  @NonNull
  public final MaterialTextView tvRetry;

  @NonNull
  public final SimpleLoadingView vLoading;

  public LoadDefaultViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoadFail, @NonNull ConstraintLayout clNetworkLoss,
      @NonNull ConstraintLayout containerStateRoot, @NonNull ImageView ivError,
      @NonNull ImageView ivNetworkLoss, @NonNull MaterialTextView tvError,
      @NonNull MaterialTextView tvNetworkLoss, @NonNull MaterialTextView tvRetry,
      @NonNull SimpleLoadingView vLoading) {
    this.rootView = rootView;
    this.clLoadFail = clLoadFail;
    this.clNetworkLoss = clNetworkLoss;
    this.containerStateRoot = containerStateRoot;
    this.ivError = ivError;
    this.ivNetworkLoss = ivNetworkLoss;
    this.tvError = tvError;
    this.tvNetworkLoss = tvNetworkLoss;
    this.tvRetry = tvRetry;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadDefaultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadDefaultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params. The explicit addView that follows needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout.loadDefaultView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadDefaultViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The block is left early with id holding the first child id whose lookup returned null.
    // Running past the final lookup reaches the return and builds the instance.
    missingId: {
      id = AppResources.Id.loadFailLayout;
      ConstraintLayout clLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (clLoadFail == null) {
        break missingId;
      }

      id = AppResources.Id.networkLossLayout;
      ConstraintLayout clNetworkLoss = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkLoss == null) {
        break missingId;
      }

      id = AppResources.Id.stateRootLayout;
      ConstraintLayout containerStateRoot = ViewBindings.findChildViewById(rootView, id);
      if (containerStateRoot == null) {
        break missingId;
      }

      id = AppResources.Id.errorImage;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = AppResources.Id.networkLossImage;
      ImageView ivNetworkLoss = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkLoss == null) {
        break missingId;
      }

      id = AppResources.Id.errorLabel;
      MaterialTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = AppResources.Id.networkLossLabel;
      MaterialTextView tvNetworkLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkLoss == null) {
        break missingId;
      }

      id = AppResources.Id.retryLabel;
      MaterialTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = AppResources.Id.loadingView;
      // The loading view is looked up last, so its absence is reported only when every other child
      // is present.
      SimpleLoadingView vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      // The root is cast here. A root that is not a ConstraintLayout throws ClassCastException
      // after all lookups have passed.
      return new LoadDefaultViewBinding((ConstraintLayout) rootView, clLoadFail, clNetworkLoss,
          containerStateRoot, ivError, ivNetworkLoss, tvError, tvNetworkLoss, tvRetry, vLoading);
    }
    // Resolves the failed id to its resource name, so the exception message names the missing view
    // rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
