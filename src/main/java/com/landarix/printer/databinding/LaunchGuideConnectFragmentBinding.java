/*
 * Binds the views of the launch guide's connect screen to typed, final fields, so callers reach
 * each view without their own lookups or casts. Either inflate overload builds the layout and
 * passes the new root to bind, or bind is called directly on a root that already exists. bind
 * looks up every required child by id in a fixed order and hands them all to the constructor at
 * once. It returns a complete binding or none: the first missing view stops the lookup and is
 * reported by its resource name in a NullPointerException.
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

public final class LaunchGuideConnectFragmentBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by both getRoot and getRootView; bind casts the given view to
   * ConstraintLayout only after all sixteen children have been found.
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
   * A ConstraintLayout Group, so setting its visibility shows or hides all the views it references
   * together rather than one at a time.
   */
  @NonNull
  public final Group groupPrinter;

  @NonNull
  public final Group groupSearching;

  @NonNull
  public final ImageView ivPrinter;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final RecyclerView rvPrinterList;

  @NonNull
  public final TextView tvPrinterModel;

  @NonNull
  public final TextView tvSearchDescription;

  @NonNull
  public final MaterialTextView tvSearching;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the ViewStub itself; once a stub is inflated it is replaced in the hierarchy, so the
   * inflated content must be reached through the view that inflate returns, not through this
   * field.
   */
  @NonNull
  public final ViewStub vsConnectFailed;

  @NonNull
  public final ViewStub vsSearchFailed;

  /**
   * Stores the views exactly as given and checks nothing; bind is the path that ensures each one
   * is non-null and of its declared type.
   */
  public LaunchGuideConnectFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animConnecting, @NonNull LottieAnimationView animSearching,
      @NonNull LottieAnimationView animTurnOn, @NonNull MaterialButton btnBottom,
      @NonNull Group groupPrinter, @NonNull Group groupSearching, @NonNull ImageView ivPrinter,
      @NonNull ImageView ivRefresh, @NonNull RecyclerView rvPrinterList,
      @NonNull TextView tvPrinterModel, @NonNull TextView tvSearchDescription,
      @NonNull MaterialTextView tvSearching, @NonNull TextView tvSkip, @NonNull TextView tvTitle,
      @NonNull ViewStub vsConnectFailed, @NonNull ViewStub vsSearchFailed) {
    this.rootView = rootView;
    this.animConnecting = animConnecting;
    this.animSearching = animSearching;
    this.animTurnOn = animTurnOn;
    this.btnBottom = btnBottom;
    this.groupPrinter = groupPrinter;
    this.groupSearching = groupSearching;
    this.ivPrinter = ivPrinter;
    this.ivRefresh = ivRefresh;
    this.rvPrinterList = rvPrinterList;
    this.tvPrinterModel = tvPrinterModel;
    this.tvSearchDescription = tvSearchDescription;
    this.tvSearching = tvSearching;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
    this.vsConnectFailed = vsConnectFailed;
    this.vsSearchFailed = vsSearchFailed;
  }

  /**
   * Returns the same object as getRoot but typed as ConstraintLayout, so callers need no cast for
   * layout-specific calls.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static LaunchGuideConnectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false so it only supplies layout params;
   * the root is added to it explicitly when attachToParent is true, which needs a non-null parent,
   * and bind runs on the same root either way.
   */
  @NonNull
  public static LaunchGuideConnectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.launchGuideConnectFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchGuideConnectFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so a failure leaves id naming the view that was
      // absent; if animConnecting is missing, for example, the message names animConnecting and
      // none of the later fifteen views are checked.
      id = AppResources.id.animConnecting;
      // findChildViewById searches the root's children and their descendants but never the root
      // itself; the cast throws ClassCastException if the view found under this id has another
      // type.
      LottieAnimationView animConnecting = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animConnecting == null) {
        break missingId;
      }

      id = AppResources.id.animSearching;
      LottieAnimationView animSearching = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animSearching == null) {
        break missingId;
      }

      id = AppResources.id.animTurnOn;
      LottieAnimationView animTurnOn = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animTurnOn == null) {
        break missingId;
      }

      id = AppResources.id.btnBottom;
      MaterialButton btnBottom = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = AppResources.id.groupPrinter;
      Group groupPrinter = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupPrinter == null) {
        break missingId;
      }

      id = AppResources.id.groupSearching;
      Group groupSearching = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupSearching == null) {
        break missingId;
      }

      id = AppResources.id.ivPrinter;
      ImageView ivPrinter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPrinter == null) {
        break missingId;
      }

      id = AppResources.id.ivRefresh;
      ImageView ivRefresh = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = AppResources.id.rvPrinterList;
      RecyclerView rvPrinterList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPrinterList == null) {
        break missingId;
      }

      id = AppResources.id.tvPrinterModel;
      TextView tvPrinterModel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterModel == null) {
        break missingId;
      }

      id = AppResources.id.tvSearchDescription;
      TextView tvSearchDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchDescription == null) {
        break missingId;
      }

      id = AppResources.id.tvSearching;
      MaterialTextView tvSearching = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearching == null) {
        break missingId;
      }

      id = AppResources.id.tvSkip;
      TextView tvSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both stubs are required like any other view, so the lookups only succeed while each stub
      // still sits in the hierarchy under its own id.
      id = AppResources.id.vsConnectFailed;
      ViewStub vsConnectFailed = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsConnectFailed == null) {
        break missingId;
      }

      id = AppResources.id.vsSearchFailed;
      ViewStub vsSearchFailed = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsSearchFailed == null) {
        break missingId;
      }

      // Reached only when all sixteen child lookups have succeeded; the root cast then throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new LaunchGuideConnectFragmentBinding((ConstraintLayout) rootView, animConnecting,
          animSearching, animTurnOn, btnBottom, groupPrinter, groupSearching, ivPrinter, ivRefresh,
          rvPrinterList, tvPrinterModel, tvSearchDescription, tvSearching, tvSkip, tvTitle,
          vsConnectFailed, vsSearchFailed);
    }
    // Converts the numeric id into its full resource name, in the package:type/entry form, so the
    // message is readable; getResourceName throws Resources.NotFoundException if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time, so no binding is ever built with a null field that would only break
    // later when used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
