/*
 * Binds one row of the garvira_network_log_item layout: a MaterialCardView root holding five text
 * views for url, method, status, duration and size. bind finds each text view by id in order and
 * throws a NullPointerException naming the first one that is absent. The three-argument inflate
 * lets a caller inflate against a parent, so layout parameters fit that parent, and attach only
 * when asked.
 */
package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.phomemo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the garvira_network_log_item layout, whose root is a MaterialCardView.
 */
public final class GarviraNetworkLogItemBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so getRoot gives card methods without a cast.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView urlText;

  @NonNull
  public final MaterialTextView methodText;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final MaterialTextView durationText;

  @NonNull
  public final MaterialTextView sizeText;

  public GarviraNetworkLogItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView urlText, @NonNull MaterialTextView methodText,
      @NonNull MaterialTextView statusText, @NonNull MaterialTextView durationText,
      @NonNull MaterialTextView sizeText) {
    this.rootView = rootView;
    this.urlText = urlText;
    this.methodText = methodText;
    this.statusText = statusText;
    this.durationText = durationText;
    this.sizeText = sizeText;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the card's XML layout parameters are dropped; the three-argument form keeps
   * them by inflating against a parent.
   */
  @NonNull
  public static GarviraNetworkLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GarviraNetworkLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.garvira_network_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarviraNetworkLogItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Found views stay in locals until the end, so a binding is never built with some fields null.
    // For example, if duration_text is missing, urlText, methodText and statusText are found and
    // discarded, and the error names duration_text.
    missingId: {
      id = R.id.url_text;
      MaterialTextView urlText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (urlText == null) {
        break missingId;
      }

      id = R.id.method_text;
      MaterialTextView methodText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (methodText == null) {
        break missingId;
      }

      id = R.id.status_text;
      MaterialTextView statusText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      MaterialTextView durationText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.size_text;
      MaterialTextView sizeText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a MaterialCardView.
      return new GarviraNetworkLogItemBinding((MaterialCardView) rootView, urlText, methodText,
          statusText, durationText, sizeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
