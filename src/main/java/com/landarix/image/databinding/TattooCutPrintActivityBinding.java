/*
 * Wraps the tattoo cut print layout, giving callers its root and fifteen typed child views, among
 * them the print button, cut preview, selector list and several text views. The inflate methods
 * create the tree from the layout resource and pass it to bind. bind resolves each child beneath
 * the root in a fixed order and only then calls the constructor with all of them. A single missing
 * child stops the whole binding with an exception naming that ID, so bind never returns a partly
 * filled object. Like the other bindings here, it has final fields, a root accessor and the same
 * inflate-then-bind path.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.image.cut.widget.DashedLineImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config4.AppResources;

public final class TattooCutPrintActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind resolves this from the materialDetailsPrintComplete ID, so the layout must keep that ID
   * on a MaterialButton.
   */
  @NonNull
  public final MaterialButton printButton;

  @NonNull
  public final ConstraintLayout bottomBar;

  /**
   * Like blank and divider, this is a plain View, so bind accepts any widget type with the
   * matching ID and casts nothing.
   */
  @NonNull
  public final View background;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final DashedLineImageView cutPreview;

  @NonNull
  public final ImageView settingArrow;

  @NonNull
  public final RecyclerView selector;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final TextView message;

  /**
   * param and setting are MaterialTextView while message and size are plain TextView; bind casts
   * each to the type declared here, so the layout must match per field.
   */
  @NonNull
  public final MaterialTextView param;

  @NonNull
  public final MaterialTextView setting;

  @NonNull
  public final TextView size;

  @NonNull
  public final View blank;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout messageLayout;

  /**
   * Parameter order must line up with the single call in bind. Several parameters share a type,
   * such as the three plain Views and the two MaterialTextViews, so swapping two of them would
   * still compile but bind the wrong views.
   */
  public TattooCutPrintActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton printButton, @NonNull ConstraintLayout bottomBar,
      @NonNull View background, @NonNull FragmentContainerView fragmentContainer,
      @NonNull DashedLineImageView cutPreview, @NonNull ImageView settingArrow,
      @NonNull RecyclerView selector, @NonNull ThemeToolbar toolbar, @NonNull TextView message,
      @NonNull MaterialTextView param, @NonNull MaterialTextView setting, @NonNull TextView size,
      @NonNull View blank, @NonNull View divider, @NonNull ConstraintLayout messageLayout) {
    this.rootView = rootView;
    this.printButton = printButton;
    this.bottomBar = bottomBar;
    this.background = background;
    this.fragmentContainer = fragmentContainer;
    this.cutPreview = cutPreview;
    this.settingArrow = settingArrow;
    this.selector = selector;
    this.toolbar = toolbar;
    this.message = message;
    this.param = param;
    this.setting = setting;
    this.size = size;
    this.blank = blank;
    this.divider = divider;
    this.messageLayout = messageLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TattooCutPrintActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TattooCutPrintActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attaching makes inflate return the layout root rather than the parent,
    // which is the view bind needs to cast and search.
    View root = inflater.inflate(AppResources.Layout2.tattooCutPrint, parent, false);
    // The manual add requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TattooCutPrintActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Every break leaves this block with id holding the lookup that failed. The block ends in a
    // return, so the code after it runs only through a break.
    missingId: {
      id = AppResources.Id.materialDetailsPrintComplete;
      // The print button is checked first. A layout missing both it and the divider reports only
      // the print button's ID.
      MaterialButton printButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (printButton == null) {
        break missingId;
      }

      id = AppResources.Id.bottomBar;
      ConstraintLayout bottomBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = AppResources.Id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = AppResources.Id.fragmentContainer;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = AppResources.Id.cutPreview;
      // DashedLineImageView is cast from the found view, so the layout must declare that exact
      // custom class, or a subclass, under this ID.
      DashedLineImageView cutPreview = (DashedLineImageView) ViewBindings.findChildViewById(rootView, id);
      if (cutPreview == null) {
        break missingId;
      }

      id = AppResources.Id.settingArrow;
      ImageView settingArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingArrow == null) {
        break missingId;
      }

      id = AppResources.Id.selector;
      RecyclerView selector = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = AppResources.Id.param;
      MaterialTextView param = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (param == null) {
        break missingId;
      }

      id = AppResources.Id.setting;
      MaterialTextView setting = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = AppResources.Id.size;
      TextView size = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = AppResources.Id.blank;
      View blank = ViewBindings.findChildViewById(rootView, id);
      if (blank == null) {
        break missingId;
      }

      id = AppResources.Id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.Id.messageLayout;
      ConstraintLayout messageLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      // Sixteen arguments in constructor order. The root cast throws if the layout's top element
      // is not a ConstraintLayout.
      return new TattooCutPrintActivityBinding((ConstraintLayout) rootView, printButton, bottomBar,
          background, fragmentContainer, cutPreview, settingArrow, selector, toolbar, message, param,
          setting, size, blank, divider, messageLayout);
    }
    // Reached only through a break, with id still set to the child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
