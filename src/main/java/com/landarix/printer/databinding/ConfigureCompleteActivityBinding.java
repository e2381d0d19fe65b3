/*
 * Binds the views of the configure_complete_activity layout to typed final fields, so callers can
 * use them without looking each one up. A caller either inflates the layout through an inflate
 * overload, which ends in bind, or passes a root it has already inflated straight to bind. bind
 * finds each required child by resource id, casts it to its widget type and hands all of them to
 * the constructor. If any child is absent, bind throws instead of returning a partly filled
 * binding, and the fields never change once set.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class ConfigureCompleteActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, so a root of
   * any other type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPrintSample;

  @NonNull
  public final MaterialButton btnToMain;

  @NonNull
  public final ImageView ivPrinterPreview;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final MaterialTextView tvPrinterModel;

  @NonNull
  public final MaterialTextView tvRemotePrintEntrance;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Stores the views exactly as given and does no lookups or null checks itself, so code that
   * builds a binding directly must supply the real children of rootView.
   */
  public ConfigureCompleteActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnPrintSample, @NonNull MaterialButton btnToMain,
      @NonNull ImageView ivPrinterPreview, @NonNull ImageView ivSuccess,
      @NonNull ThemeToolbar toolbar, @NonNull MaterialTextView tvMessage,
      @NonNull MaterialTextView tvPrinterModel, @NonNull MaterialTextView tvRemotePrintEntrance,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnPrintSample = btnPrintSample;
    this.btnToMain = btnToMain;
    this.ivPrinterPreview = ivPrinterPreview;
    this.ivSuccess = ivSuccess;
    this.toolbar = toolbar;
    this.tvMessage = tvMessage;
    this.tvPrinterModel = tvPrinterModel;
    this.tvRemotePrintEntrance = tvRemotePrintEntrance;
    this.tvTitle = tvTitle;
  }

  /**
   * Satisfies ViewBinding by returning the same root instance the constructor received.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigureCompleteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() in a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigureCompleteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root rather than
    // parent, and parent only supplies layout params. Attaching, when asked for, is done
    // afterwards by addView, so bind still receives the layout root.
    View root = inflater.inflate(AppResources.layout.configure_complete_activity, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigureCompleteActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id of the view that was
    // not found.
    missingId: {
      // Views are checked in the order written, and the first missing one is the one reported. For
      // example, if iv_success and tv_title are both absent, the message names iv_success.
      id = AppResources.id.btn_print_sample;
      MaterialButton btnPrintSample = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPrintSample == null) {
        break missingId;
      }

      id = AppResources.id.btn_to_main;
      MaterialButton btnToMain = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnToMain == null) {
        break missingId;
      }

      id = AppResources.id.iv_printer_preview;
      ImageView ivPrinterPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPrinterPreview == null) {
        break missingId;
      }

      id = AppResources.id.iv_success;
      ImageView ivSuccess = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.id.tv_message;
      MaterialTextView tvMessage = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = AppResources.id.tv_printer_model;
      MaterialTextView tvPrinterModel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterModel == null) {
        break missingId;
      }

      id = AppResources.id.tv_remote_print_entrance;
      MaterialTextView tvRemotePrintEntrance = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemotePrintEntrance == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root cast comes last, so a root of the
      // wrong type surfaces here and not before the child checks.
      return new ConfigureCompleteActivityBinding((ConstraintLayout) rootView, btnPrintSample,
          btnToMain, ivPrinterPreview, ivSuccess, toolbar, tvMessage, tvPrinterModel,
          tvRemotePrintEntrance, tvTitle);
    }
    // getResourceName returns the full name of the id, in the form package:id/entry, for use in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that name, rather than as a null
    // field found later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
