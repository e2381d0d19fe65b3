/*
 * Binds the views of the voice_to_image_stting_activity layout to typed, final fields so callers
 * reach them without their own findViewById calls. Both inflate methods build the layout from
 * AppResources.Layout2 and pass the result to bind. bind looks up nine child ids in a fixed order,
 * casts each view to its field type and hands them, with the root, to the constructor. The first
 * id that is not found ends binding with a NullPointerException naming it, so a binding returned
 * by inflate or bind has every field set.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class VoiceToImageSttingActivityBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout quantityDetailLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ImageView switchIcon;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView printText;

  @NonNull
  public final MaterialTextView quantityText;

  @NonNull
  public final MaterialTextView recordText;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView toPayText;

  /**
   * Stores the views as given and checks nothing, so the NonNull annotations are the only guard;
   * bind is the path that proves each view exists before calling this.
   */
  public VoiceToImageSttingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout quantityDetailLayout, @NonNull ConstraintLayout topLayout,
      @NonNull ImageView switchIcon, @NonNull ThemeToolbar toolbar, @NonNull MaterialTextView printText,
      @NonNull MaterialTextView quantityText, @NonNull MaterialTextView recordText,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView toPayText) {
    this.rootView = rootView;
    this.quantityDetailLayout = quantityDetailLayout;
    this.topLayout = topLayout;
    this.switchIcon = switchIcon;
    this.toolbar = toolbar;
    this.printText = printText;
    this.quantityText = quantityText;
    this.recordText = recordText;
    this.titleText = titleText;
    this.toPayText = toPayText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceToImageSttingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceToImageSttingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching. The parent, if given, only supplies layout
    // params, and root stays the layout's own top view rather than the parent that a true attach
    // would return.
    View root = inflater.inflate(AppResources.Layout2.voice_to_image_stting_activity, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must be non-null then; the one-argument
      // overload always passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceToImageSttingActivityBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      // The lookup order decides which id is reported: if cl_quantity_detail and tv_title are both
      // absent, the message names cl_quantity_detail because it is checked first.
      id = AppResources.Id.cl_quantity_detail;
      // findChildViewById searches below rootView, not rootView itself; the cast throws
      // ClassCastException if the view under this id has another type.
      ConstraintLayout quantityDetailLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (quantityDetailLayout == null) {
        break missingId;
      }

      id = AppResources.Id.cl_top;
      ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = AppResources.Id.iv_switch;
      ImageView switchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (switchIcon == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.tv_print;
      MaterialTextView printText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (printText == null) {
        break missingId;
      }

      id = AppResources.Id.tv_quantity;
      MaterialTextView quantityText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = AppResources.Id.tv_record;
      MaterialTextView recordText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (recordText == null) {
        break missingId;
      }

      id = AppResources.Id.tv_title;
      MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.Id.tv_to_pay;
      MaterialTextView toPayText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (toPayText == null) {
        break missingId;
      }

      // Reached only after all nine lookups found a view; the root cast requires the layout's top
      // view to be a ConstraintLayout.
      return new VoiceToImageSttingActivityBinding((ConstraintLayout) rootView,
          quantityDetailLayout, topLayout, switchIcon, toolbar, printText, quantityText, recordText,
          titleText, toPayText);
    }
    // id still holds the value set just before the failed lookup, so getResourceName turns it into
    // the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
