/*
 * Collects typed references to the views of the battery quality screen: a diagnose button, two
 * ConstraintLayout sections, a record list, a toolbar, six text views and two plain views, all
 * under a ConstraintLayout root. Both inflate entry points load the layout and delegate to bind.
 * bind looks up the thirteen child ids one after another and passes them to the constructor only
 * when all are present, in the same order as the fields. The object holds no state beyond these
 * final view references.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class BatteryQualityActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton diagnoseButton;

  /**
   * Both sections are looked up as ConstraintLayout, so if the layout declares either as another
   * ViewGroup type, the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout exceptionLayout;

  @NonNull
  public final ConstraintLayout qualityLayout;

  @NonNull
  public final RecyclerView recordList;

  /**
   * The layout must declare ThemeToolbar or a subclass at this id for the typed lookup in bind to
   * succeed.
   */
  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final TextView contractText;

  @NonNull
  public final TextView infoContentText;

  @NonNull
  public final TextView infoTitleText;

  @NonNull
  public final TextView qualityText;

  @NonNull
  public final TextView qualityLabelText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final View bottomBackground;

  @NonNull
  public final View divider;

  public BatteryQualityActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton diagnoseButton, @NonNull ConstraintLayout exceptionLayout,
      @NonNull ConstraintLayout qualityLayout, @NonNull RecyclerView recordList,
      @NonNull ThemeToolbar toolbar, @NonNull TextView contractText,
      @NonNull TextView infoContentText, @NonNull TextView infoTitleText,
      @NonNull TextView qualityText, @NonNull TextView qualityLabelText,
      @NonNull TextView tipsText, @NonNull View bottomBackground, @NonNull View divider) {
    this.rootView = rootView;
    this.diagnoseButton = diagnoseButton;
    this.exceptionLayout = exceptionLayout;
    this.qualityLayout = qualityLayout;
    this.recordList = recordList;
    this.toolbar = toolbar;
    this.contractText = contractText;
    this.infoContentText = infoContentText;
    this.infoTitleText = infoTitleText;
    this.qualityText = qualityText;
    this.qualityLabelText = qualityLabelText;
    this.tipsText = tipsText;
    this.bottomBackground = bottomBackground;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryQualityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML layout params of the root are not resolved against any
    // container, and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryQualityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.battery_quality_activity, parent, false);
    // attachToParent true with a null parent throws on addView, which is why the one-argument
    // overload passes null and false together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryQualityActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If several views are missing, only the first in this check order is reported. For example,
    // with both tv_tips and v_divide absent the message names tv_tips, because v_divide is never
    // searched.
    missingId: {
      id = AppResources.id.btn_diagnose;
      MaterialButton diagnoseButton = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseButton == null) {
        break missingId;
      }

      id = AppResources.id.cl_exception;
      ConstraintLayout exceptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (exceptionLayout == null) {
        break missingId;
      }

      id = AppResources.id.cl_quality;
      ConstraintLayout qualityLayout = ViewBindings.findChildViewById(rootView, id);
      if (qualityLayout == null) {
        break missingId;
      }

      id = AppResources.id.rv_record_list;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.id.tv_contract;
      TextView contractText = ViewBindings.findChildViewById(rootView, id);
      if (contractText == null) {
        break missingId;
      }

      id = AppResources.id.tv_info_content;
      TextView infoContentText = ViewBindings.findChildViewById(rootView, id);
      if (infoContentText == null) {
        break missingId;
      }

      id = AppResources.id.tv_info_title;
      TextView infoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (infoTitleText == null) {
        break missingId;
      }

      id = AppResources.id.tv_quality;
      TextView qualityText = ViewBindings.findChildViewById(rootView, id);
      if (qualityText == null) {
        break missingId;
      }

      id = AppResources.id.tv_quality_label;
      TextView qualityLabelText = ViewBindings.findChildViewById(rootView, id);
      if (qualityLabelText == null) {
        break missingId;
      }

      id = AppResources.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = AppResources.id.v_bottom_bg;
      View bottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackground == null) {
        break missingId;
      }

      id = AppResources.id.v_divide;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Arguments are matched by constructor position, not by name, so swapping two views of the
      // same type here would compile but wire the wrong view to a field.
      return new BatteryQualityActivityBinding((ConstraintLayout) rootView, diagnoseButton,
          exceptionLayout, qualityLayout, recordList, toolbar, contractText, infoContentText,
          infoTitleText, qualityText, qualityLabelText, tipsText, bottomBackground, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
