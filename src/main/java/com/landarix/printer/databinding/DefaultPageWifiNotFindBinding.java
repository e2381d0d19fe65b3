package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import m.N_2;
import m.P_2;

import printer.sdk.AppResources;

/**
 * Holds the six views of the default_page_wifi_not_find layout: a refresh button and five text
 * views. Each is set once in the constructor.
 */
public final class DefaultPageWifiNotFindBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout root;

  @N_2
  public final MaterialButton btnRefresh;

  @N_2
  public final MaterialTextView tvConnectableNetwork;

  @N_2
  public final MaterialTextView tvManuallyAdd;

  @N_2
  public final MaterialTextView tvMessage;

  @N_2
  public final MaterialTextView tvMoreHelp;

  @N_2
  public final MaterialTextView tvResult;

  /**
   * Performs no null checks. bind() is what guarantees that all six views exist before this runs.
   */
  public DefaultPageWifiNotFindBinding(@N_2 ConstraintLayout rootView,
      @N_2 MaterialButton btnRefresh, @N_2 MaterialTextView tvConnectableNetwork,
      @N_2 MaterialTextView tvManuallyAdd, @N_2 MaterialTextView tvMessage,
      @N_2 MaterialTextView tvMoreHelp, @N_2 MaterialTextView tvResult) {
    this.root = rootView;
    this.btnRefresh = btnRefresh;
    this.tvConnectableNetwork = tvConnectableNetwork;
    this.tvManuallyAdd = tvManuallyAdd;
    this.tvMessage = tvMessage;
    this.tvMoreHelp = tvMoreHelp;
    this.tvResult = tvResult;
  }

  @N_2
  public View C() {
    return root;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @N_2
  public static DefaultPageWifiNotFindBinding inflate(@N_2 LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are dropped until the caller places the
    // view.
    return inflate(inflater, null, false);
  }

  @N_2
  public static DefaultPageWifiNotFindBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only provides layout params. Attaching here as well as below
    // would give the view two parents.
    View root = inflater.inflate(AppResources.layout.default_page_wifi_not_find, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static DefaultPageWifiNotFindBinding bind(@N_2 View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Checks run in field order. If tvManuallyAdd and tvResult are both absent, only tvManuallyAdd
    // is named, because the search stops there.
    missingId: {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException instead of the
      // missing-view message.
      return new DefaultPageWifiNotFindBinding((ConstraintLayout) rootView, btnRefresh,
          tvConnectableNetwork, tvManuallyAdd, tvMessage, tvMoreHelp, tvResult);
    }
    // id holds the failed lookup. getResourceName gives its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
