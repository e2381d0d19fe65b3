/*
 * Wraps the views of the connect_paried_dialog layout in one object, with final fields for the
 * root ConstraintLayout and nine named children. Both inflate methods end in bind, and bind can
 * also be called on a view inflated elsewhere. bind finds every child by its AppResources ID and
 * calls the constructor only after all nine are found. A layout that lacks any of these IDs yields
 * a NullPointerException naming that ID, never a partly filled binding.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class ConnectPariedDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView animConnecting;

  @NonNull
  public final MaterialButton btnConnect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPrinter;

  @NonNull
  public final RecyclerView rvPrinterList;

  @NonNull
  public final MaterialTextView tvModel;

  @NonNull
  public final MaterialTextView tvNotThis;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * References the stub itself, not any layout it may later inflate in its place.
   */
  @NonNull
  public final ViewStub vsConnectFailed;

  /**
   * Stores the references as passed, without any check. The NonNull fields stay non-null because
   * bind reaches this only after all nine lookups succeed.
   */
  public ConnectPariedDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animConnecting, @NonNull MaterialButton btnConnect,
      @NonNull ImageView ivClose, @NonNull ImageView ivPrinter, @NonNull RecyclerView rvPrinterList,
      @NonNull MaterialTextView tvModel, @NonNull MaterialTextView tvNotThis,
      @NonNull MaterialTextView tvTitle, @NonNull ViewStub vsConnectFailed) {
    this.root = rootView;
    this.animConnecting = animConnecting;
    this.btnConnect = btnConnect;
    this.ivClose = ivClose;
    this.ivPrinter = ivPrinter;
    this.rvPrinterList = rvPrinterList;
    this.tvModel = tvModel;
    this.tvNotThis = tvNotThis;
    this.tvTitle = tvTitle;
    this.vsConnectFailed = vsConnectFailed;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConnectPariedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectPariedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it can still supply layout params;
    // attaching, when asked, is done separately just below.
    View root = inflater.inflate(AppResources.layout.connect_paried_dialog, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectPariedDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the ID that failed,
    // and the code after the block reports that ID.
    missingId: {
      // The check order decides which ID is named: if ivClose and tvTitle were both absent,
      // ivClose is reported because it is checked earlier.
      id = AppResources.id.animConnecting;
      LottieAnimationView animConnecting = ViewBindings.findChildViewById(rootView, id);
      if (animConnecting == null) {
        break missingId;
      }

      id = AppResources.id.btnConnect;
      MaterialButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = AppResources.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.ivPrinter;
      ImageView ivPrinter = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinter == null) {
        break missingId;
      }

      id = AppResources.id.rvPrinterList;
      RecyclerView rvPrinterList = ViewBindings.findChildViewById(rootView, id);
      if (rvPrinterList == null) {
        break missingId;
      }

      id = AppResources.id.tvModel;
      MaterialTextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = AppResources.id.tvNotThis;
      MaterialTextView tvNotThis = ViewBindings.findChildViewById(rootView, id);
      if (tvNotThis == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.vsConnectFailed;
      ViewStub vsConnectFailed = ViewBindings.findChildViewById(rootView, id);
      if (vsConnectFailed == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all lookups have passed.
      return new ConnectPariedDialogBinding((ConstraintLayout) rootView, animConnecting, btnConnect,
          ivClose, ivPrinter, rvPrinterList, tvModel, tvNotThis, tvTitle, vsConnectFailed);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
