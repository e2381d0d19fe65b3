/*
 * Binds the drawing settings screen layout to typed fields: its toolbar and the text views for
 * quantity, ratio, record and pay. Either inflate overload builds the tree from
 * ai_draw_setting_activity and passes it to bind. Bind looks up thirteen child views by ID in a
 * fixed order and constructs the object only when all are found. The first missing ID ends binding
 * with an exception that names it.
 */
package com.landarix.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.phomemo.R;

public final class WelnoTiaSettingActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView tvQuantity;

  @NonNull
  public final MaterialTextView tvQuantityTitle;

  @NonNull
  public final MaterialTextView tvQuantityValue;

  @NonNull
  public final MaterialTextView tvRatioTitle;

  @NonNull
  public final MaterialTextView tvRatioValue;

  @NonNull
  public final MaterialTextView tvRecord;

  @NonNull
  public final MaterialTextView tvToPay;

  /**
   * Takes views that were already found and stores them. It performs no lookups, so callers
   * passing views directly get no presence check.
   */
  public WelnoTiaSettingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThemeToolbar toolbar,
      @NonNull MaterialTextView tvQuantity, @NonNull MaterialTextView tvQuantityTitle,
      @NonNull MaterialTextView tvQuantityValue, @NonNull MaterialTextView tvRatioTitle,
      @NonNull MaterialTextView tvRatioValue, @NonNull MaterialTextView tvRecord,
      @NonNull MaterialTextView tvToPay, @NonNull View vLine) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvQuantity = tvQuantity;
    this.tvQuantityTitle = tvQuantityTitle;
    this.tvQuantityValue = tvQuantityValue;
    this.tvRatioTitle = tvRatioTitle;
    this.tvRatioValue = tvRatioValue;
    this.tvRecord = tvRecord;
    this.tvToPay = tvToPay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WelnoTiaSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root not attached to any parent; the caller adds it to a window or hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelnoTiaSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout parameters. Attaching is done by hand just below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ai_draw_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelnoTiaSettingActivityBinding bind(@NonNull View rootView) {
    // Every required view must be present; the first missing ID is reported.
    int id;
    // Any null lookup breaks out of this block with id set to the view that failed, skipping the
    // constructor. For example, with tv_record absent, id equals R.id.tv_record and the nine
    // earlier lookups had all succeeded.
    missingId: {
      // findChildViewById searches the views under rootView, not rootView itself, so these IDs
      // must sit on descendants.
      id = R.id.cl_quantity;
      ConstraintLayout clQuantity = ViewBindings.findChildViewById(rootView, id);
      if (clQuantity == null) {
        break missingId;
      }

      id = R.id.cl_ratio;
      ConstraintLayout clRatio = ViewBindings.findChildViewById(rootView, id);
      if (clRatio == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The result is cast to the declared type, so a view at R.id.toolbar that is not a
      // ThemeToolbar fails with ClassCastException rather than breaking out.
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      MaterialTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_quantity_title;
      MaterialTextView tvQuantityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityTitle == null) {
        break missingId;
      }

      id = R.id.tv_quantity_value;
      MaterialTextView tvQuantityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityValue == null) {
        break missingId;
      }

      id = R.id.tv_ratio_title;
      MaterialTextView tvRatioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRatioTitle == null) {
        break missingId;
      }

      id = R.id.tv_ratio_value;
      MaterialTextView tvRatioValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRatioValue == null) {
        break missingId;
      }

      id = R.id.tv_record;
      MaterialTextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_pay;
      MaterialTextView tvToPay = ViewBindings.findChildViewById(rootView, id);
      if (tvToPay == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws.
      return new WelnoTiaSettingActivityBinding((ConstraintLayout) rootView, toolbar, tvQuantity,
          tvQuantityTitle, tvQuantityValue, tvRatioTitle, tvRatioValue, tvRecord, tvToPay, vLine);
    }
    // The numeric ID is mapped back to its package:type/name resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
