/*
 * Binds the default_page_printer_not_find layout: its root ConstraintLayout, a refresh button and
 * a message text view. The inflate methods create the view tree and pass its root to bind. bind
 * looks up the two children by ID and builds the binding only if both exist; otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class DefaultPagePrinterNotFindBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton btnRefresh;

  @NonNull
  public final MaterialTextView tvMessage;

  /**
   * Takes views that have already been found; bind is the path that guarantees neither argument is
   * null.
   */
  public DefaultPagePrinterNotFindBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRefresh, @NonNull MaterialTextView tvMessage) {
    this.root = rootView;
    this.btnRefresh = btnRefresh;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DefaultPagePrinterNotFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultPagePrinterNotFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Whether the root joins it is decided by the
    // addView step below, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.default_page_printer_not_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultPagePrinterNotFindBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // btnRefresh is checked before tvMessage, so when both are absent the error names
      // btnRefresh.
      id = AppResources.id.btnRefresh;
      MaterialButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = AppResources.id.tvMessage;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DefaultPagePrinterNotFindBinding((ConstraintLayout) rootView, btnRefresh,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
