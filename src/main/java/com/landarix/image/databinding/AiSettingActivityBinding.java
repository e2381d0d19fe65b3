/*
 * Binds the layout AppResources.Layout2.ai_setting_activity to fifteen typed view references: the
 * root ConstraintLayout, four nested ConstraintLayouts, a ThemeToolbar, eight MaterialTextViews
 * and a plain View. Both inflate overloads end in bind, which looks up the fourteen children one
 * after another. It calls the constructor only once every lookup has returned a view. A missing
 * child stops the chain at that point and becomes a NullPointerException carrying the resource
 * name of its id, so later ids are never tried.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

public final class AiSettingActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clQuantity;

  @NonNull
  public final ConstraintLayout clQuantityDetail;

  @NonNull
  public final ConstraintLayout clRatio;

  @NonNull
  public final ConstraintLayout clTop;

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
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvToPay;

  /**
   * Kept as a plain View, so a view of any type carrying this id satisfies bind.
   */
  @NonNull
  public final View vLine;

  /**
   * Takes the fifteen references in field order and assigns them without checks; only bind ensures
   * that none of them is null.
   */
  public AiSettingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clQuantity, @NonNull ConstraintLayout clQuantityDetail,
      @NonNull ConstraintLayout clRatio, @NonNull ConstraintLayout clTop,
      @NonNull ThemeToolbar toolbar, @NonNull MaterialTextView tvQuantity,
      @NonNull MaterialTextView tvQuantityTitle, @NonNull MaterialTextView tvQuantityValue,
      @NonNull MaterialTextView tvRatioTitle, @NonNull MaterialTextView tvRatioValue,
      @NonNull MaterialTextView tvRecord, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvToPay, @NonNull View vLine) {
    this.root = rootView;
    this.clQuantity = clQuantity;
    this.clQuantityDetail = clQuantityDetail;
    this.clRatio = clRatio;
    this.clTop = clTop;
    this.toolbar = toolbar;
    this.tvQuantity = tvQuantity;
    this.tvQuantityTitle = tvQuantityTitle;
    this.tvQuantityValue = tvQuantityValue;
    this.tvRatioTitle = tvRatioTitle;
    this.tvRatioValue = tvRatioValue;
    this.tvRecord = tvRecord;
    this.tvTitle = tvTitle;
    this.tvToPay = tvToPay;
    this.vLine = vLine;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into layout params and
   * the view stays detached.
   */
  @NonNull
  public static AiSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, because with true the inflater would
    // return the parent instead of this layout's root, and bind needs the root. The parent is
    // still passed so the root gets matching layout params.
    View root = inflater.inflate(AppResources.Layout2.ai_setting_activity, parent, false);
    // Attaching by hand means a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiSettingActivityBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup and read only after the labeled block exits by break.
    // It therefore always identifies the view whose lookup returned null.
    int id;
    missingId: {
      id = AppResources.Id.clQuantity;
      ConstraintLayout clQuantity = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clQuantity == null) {
        break missingId;
      }

      id = AppResources.Id.clQuantityDetail;
      ConstraintLayout clQuantityDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clQuantityDetail == null) {
        break missingId;
      }

      id = AppResources.Id.clRatio;
      ConstraintLayout clRatio = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRatio == null) {
        break missingId;
      }

      id = AppResources.Id.clTop;
      ConstraintLayout clTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      // A view with this id but of another type makes the cast throw ClassCastException instead of
      // the missing-view error.
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.tvQuantity;
      MaterialTextView tvQuantity = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = AppResources.Id.tvQuantityTitle;
      MaterialTextView tvQuantityTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityTitle == null) {
        break missingId;
      }

      id = AppResources.Id.tvQuantityValue;
      MaterialTextView tvQuantityValue = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityValue == null) {
        break missingId;
      }

      id = AppResources.Id.tvRatioTitle;
      MaterialTextView tvRatioTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRatioTitle == null) {
        break missingId;
      }

      id = AppResources.Id.tvRatioValue;
      MaterialTextView tvRatioValue = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRatioValue == null) {
        break missingId;
      }

      id = AppResources.Id.tvRecord;
      MaterialTextView tvRecord = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = AppResources.Id.tvTitle;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.Id.tvToPay;
      MaterialTextView tvToPay = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToPay == null) {
        break missingId;
      }

      id = AppResources.Id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so bind also fails with ClassCastException when
      // it is given a root of another type.
      return new AiSettingActivityBinding((ConstraintLayout) rootView, clQuantity, clQuantityDetail,
          clRatio, clTop, toolbar, tvQuantity, tvQuantityTitle, tvQuantityValue, tvRatioTitle,
          tvRatioValue, tvRecord, tvTitle, tvToPay, vLine);
    }
    // Example: if every view up to tvRecord is present but tvTitle is absent, id still equals
    // AppResources.Id.tvTitle, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
