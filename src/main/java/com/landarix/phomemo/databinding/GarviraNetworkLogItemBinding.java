package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.phomemo.R;

import m.N_2;
import m.P_2;

/**
 * Binding for the garvira_network_log_item layout, whose root is a MaterialCardView.
 */
public final class GarviraNetworkLogItemBinding implements ViewBinding {
  @N_2
  public final MaterialCardView rootView;

  @N_2
  public final MaterialTextView urlText;

  @N_2
  public final MaterialTextView methodText;

  @N_2
  public final MaterialTextView statusText;

  @N_2
  public final MaterialTextView durationText;

  @N_2
  public final MaterialTextView sizeText;

  public GarviraNetworkLogItemBinding(@N_2 MaterialCardView rootView,
      @N_2 MaterialTextView urlText, @N_2 MaterialTextView methodText,
      @N_2 MaterialTextView statusText, @N_2 MaterialTextView durationText,
      @N_2 MaterialTextView sizeText) {
    this.rootView = rootView;
    this.urlText = urlText;
    this.methodText = methodText;
    this.statusText = statusText;
    this.durationText = durationText;
    this.sizeText = sizeText;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public MaterialCardView getRoot() {
    return rootView;
  }

  @N_2
  public static GarviraNetworkLogItemBinding inflate(@N_2 LayoutInflater inflater) {
    // No parent, so layout params on the root tag are dropped.
    return inflate(inflater, null, false);
  }

  @N_2
  public static GarviraNetworkLogItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; pass attachToParent false when something else adds the
    // row, and true only with a non-null parent.
    View root = inflater.inflate(R.layout.garvira_network_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static GarviraNetworkLogItemBinding bind(@N_2 View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Children are checked in field order; the first missing one is named in the
    // NullPointerException.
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

      // rootView must be the card itself, not a wrapper around it, or the cast throws
      // ClassCastException.
      return new GarviraNetworkLogItemBinding((MaterialCardView) rootView, urlText, methodText,
          statusText, durationText, sizeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
