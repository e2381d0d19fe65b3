/*
 * Holds typed references to a dialog body: content and hint texts, negative and positive labels,
 * and two divider views under a ConstraintLayout root. inflate builds the tree and passes it to
 * bind, which resolves the six children in order and either returns the binding or throws naming
 * the first missing id. No text or click handling is set here; callers configure the views after
 * binding.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import app.config4.AppResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TattooOverOribitmapSizeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialTextView content;

  @NonNull
  public final MaterialTextView contentHint;

  @NonNull
  public final MaterialTextView negativeButton;

  @NonNull
  public final MaterialTextView positiveButton;

  @NonNull
  public final View buttonCenterLine;

  @NonNull
  public final View buttonTopLine;

  /**
   * Keeps each view unchanged. Four parameters in a row are MaterialTextViews and two are plain
   * Views, so their order must match the call in bind, or a text or divider would end up in the
   * wrong field.
   */
  public TattooOverOribitmapSizeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvContent, @NonNull MaterialTextView tvContentHint,
      @NonNull MaterialTextView tvNegative, @NonNull MaterialTextView tvPositive,
      @NonNull View vButtonCenterLine, @NonNull View vButtonTopLine) {
    this.root = rootView;
    this.content = tvContent;
    this.contentHint = tvContentHint;
    this.negativeButton = tvNegative;
    this.positiveButton = tvPositive;
    this.buttonCenterLine = vButtonCenterLine;
    this.buttonTopLine = vButtonTopLine;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TattooOverOribitmapSizeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TattooOverOribitmapSizeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params fit it; attaching is a separate step
    // that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout2.tattoo_over_oribitmap_size_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TattooOverOribitmapSizeDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming it; for example, if tv_negative is missing,
    // the message names tv_negative and the two divider lookups never run.
    missingId: {
      id = AppResources.Id.tv_content;
      MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = AppResources.Id.tv_content_hint;
      MaterialTextView tvContentHint = ViewBindings.findChildViewById(rootView, id);
      if (tvContentHint == null) {
        break missingId;
      }

      id = AppResources.Id.tv_negative;
      MaterialTextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = AppResources.Id.tv_positive;
      MaterialTextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = AppResources.Id.v_button_center_line;
      View vButtonCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (vButtonCenterLine == null) {
        break missingId;
      }

      id = AppResources.Id.v_button_top_line;
      View vButtonTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vButtonTopLine == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown.
      return new TattooOverOribitmapSizeDialogBinding((ConstraintLayout) rootView, tvContent,
          tvContentHint, tvNegative, tvPositive, vButtonCenterLine, vButtonTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
