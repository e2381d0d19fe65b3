/*
 * Binds the default_page_wifi_not_find layout: the root ConstraintLayout, a refresh button, and
 * five text views for message, result, connectable network, manual add and more help. Each inflate
 * method builds the tree and hands it to bind. bind finds the six children by ID in a fixed order
 * and only then runs the constructor. The first absent ID stops the lookup and is raised as a
 * NullPointerException carrying its resource name.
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

public final class DefaultPageWifiNotFindBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton btnRefresh;

  @NonNull
  public final MaterialTextView tvConnectableNetwork;

  @NonNull
  public final MaterialTextView tvManuallyAdd;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final MaterialTextView tvMoreHelp;

  @NonNull
  public final MaterialTextView tvResult;

  /**
   * Five of the seven parameters are MaterialTextView, so a swapped pair compiles yet fills the
   * wrong fields; bind passes them in declaration order.
   */
  public DefaultPageWifiNotFindBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRefresh, @NonNull MaterialTextView tvConnectableNetwork,
      @NonNull MaterialTextView tvManuallyAdd, @NonNull MaterialTextView tvMessage,
      @NonNull MaterialTextView tvMoreHelp, @NonNull MaterialTextView tvResult) {
    this.root = rootView;
    this.btnRefresh = btnRefresh;
    this.tvConnectableNetwork = tvConnectableNetwork;
    this.tvManuallyAdd = tvManuallyAdd;
    this.tvMessage = tvMessage;
    this.tvMoreHelp = tvMoreHelp;
    this.tvResult = tvResult;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DefaultPageWifiNotFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultPageWifiNotFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params while attach stays false. With attachToParent
    // true, the addView below then needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.default_page_wifi_not_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultPageWifiNotFindBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A break carries id out of this block holding the ID that failed; the return at its end is
    // the only other way out.
    missingId: {
      // Order matters for reporting: with tvMessage and tvResult both absent, tvMessage is named
      // because it is tested first.
      id = AppResources.id.btnRefresh;
      MaterialButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = AppResources.id.tvConnectableNetwork;
      MaterialTextView tvConnectableNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectableNetwork == null) {
        break missingId;
      }

      id = AppResources.id.tvManuallyAdd;
      MaterialTextView tvManuallyAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvManuallyAdd == null) {
        break missingId;
      }

      id = AppResources.id.tvMessage;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = AppResources.id.tvMoreHelp;
      MaterialTextView tvMoreHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreHelp == null) {
        break missingId;
      }

      id = AppResources.id.tvResult;
      MaterialTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      return new DefaultPageWifiNotFindBinding((ConstraintLayout) rootView, btnRefresh,
          tvConnectableNetwork, tvManuallyAdd, tvMessage, tvMoreHelp, tvResult);
    }
    // Runs only after a break, converting the failing numeric id into its full resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
