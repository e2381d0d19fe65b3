/*
 * Binds the connect_guide_dialog layout, the largest binding here with thirteen required children
 * under a ConstraintLayout root. These include three Lottie animation views, a constraint Group, a
 * RecyclerView and two ViewStubs alongside buttons, images and text. The inflate overloads inflate
 * the layout and pass its root to bind, which resolves each child by id in a fixed order and casts
 * it to its field type. If any child is missing, bind throws naming the first absent one, so a
 * returned binding has all fourteen fields set. This binding only gathers references: it sets no
 * adapter, animation, visibility or stub inflation.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class ConnectGuideDialogBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animConnecting;

  @NonNull
  public final LottieAnimationView animSearching;

  @NonNull
  public final LottieAnimationView animTurnOn;

  @NonNull
  public final MaterialButton btnBottom;

  /**
   * A ConstraintLayout Group, whose visibility setting is applied to the views it references. It
   * is found by id like any other child.
   */
  @NonNull
  public final Group groupSearching;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPrinter;

  /**
   * Bound without an adapter or layout manager; the caller sets these.
   */
  @NonNull
  public final RecyclerView rvPrinterList;

  @NonNull
  public final MaterialTextView tvSearching;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Typed as TextView rather than MaterialTextView, so the cast accepts any TextView with this id.
   */
  @NonNull
  public final TextView tvTurnOn;

  /**
   * Holds the stub itself. After the stub is inflated it leaves the hierarchy, and the inflated
   * content has to be taken from the value its inflate() call returns.
   */
  @NonNull
  public final ViewStub vsConnectFailed;

  @NonNull
  public final ViewStub vsSearchFailed;

  /**
   * The fourteen arguments must follow the order bind passes them in; the constructor does no
   * checks.
   */
  public ConnectGuideDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animConnecting, @NonNull LottieAnimationView animSearching,
      @NonNull LottieAnimationView animTurnOn, @NonNull MaterialButton btnBottom,
      @NonNull Group groupSearching, @NonNull ImageView ivClose, @NonNull ImageView ivPrinter,
      @NonNull RecyclerView rvPrinterList, @NonNull MaterialTextView tvSearching,
      @NonNull MaterialTextView tvTitle, @NonNull TextView tvTurnOn,
      @NonNull ViewStub vsConnectFailed, @NonNull ViewStub vsSearchFailed) {
    this.rootView = rootView;
    this.animConnecting = animConnecting;
    this.animSearching = animSearching;
    this.animTurnOn = animTurnOn;
    this.btnBottom = btnBottom;
    this.groupSearching = groupSearching;
    this.ivClose = ivClose;
    this.ivPrinter = ivPrinter;
    this.rvPrinterList = rvPrinterList;
    this.tvSearching = tvSearching;
    this.tvTitle = tvTitle;
    this.tvTurnOn = tvTurnOn;
    this.vsConnectFailed = vsConnectFailed;
    this.vsSearchFailed = vsSearchFailed;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not parent.
    View root = inflater.inflate(AppResources.layout.connect_guide_dialog, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectGuideDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // Before each lookup id is set to the id being searched, so a break leaves the failing id for
    // the message after the block.
    missingId: {
      // Lookups follow the field order from anim_connecting to vs_search_failed. If both
      // btn_bottom and tv_turn_on are absent, btn_bottom is reported because it is checked first.
      id = AppResources.id.anim_connecting;
      LottieAnimationView animConnecting = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animConnecting == null) {
        break missingId;
      }

      id = AppResources.id.anim_searching;
      LottieAnimationView animSearching = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animSearching == null) {
        break missingId;
      }

      id = AppResources.id.anim_turn_on;
      LottieAnimationView animTurnOn = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animTurnOn == null) {
        break missingId;
      }

      id = AppResources.id.btn_bottom;
      MaterialButton btnBottom = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = AppResources.id.group_searching;
      Group groupSearching = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupSearching == null) {
        break missingId;
      }

      id = AppResources.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.iv_printer;
      ImageView ivPrinter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPrinter == null) {
        break missingId;
      }

      id = AppResources.id.rv_printer_list;
      RecyclerView rvPrinterList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPrinterList == null) {
        break missingId;
      }

      id = AppResources.id.tv_searching;
      MaterialTextView tvSearching = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearching == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_turn_on;
      TextView tvTurnOn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTurnOn == null) {
        break missingId;
      }

      id = AppResources.id.vs_connect_failed;
      // Stubs are looked up like ordinary views, so bind must run on this root while both stubs
      // are still in the hierarchy.
      ViewStub vsConnectFailed = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsConnectFailed == null) {
        break missingId;
      }

      id = AppResources.id.vs_search_failed;
      ViewStub vsSearchFailed = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsSearchFailed == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, and only then is the root cast.
      return new ConnectGuideDialogBinding((ConstraintLayout) rootView, animConnecting,
          animSearching, animTurnOn, btnBottom, groupSearching, ivClose, ivPrinter, rvPrinterList,
          tvSearching, tvTitle, tvTurnOn, vsConnectFailed, vsSearchFailed);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
