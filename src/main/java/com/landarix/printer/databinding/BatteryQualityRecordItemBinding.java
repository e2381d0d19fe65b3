/*
 * Binds one row of the battery quality record list: a ConstraintLayout root holding a quality
 * text, a time text and a divider. inflate loads the row layout and calls bind, which resolves the
 * three children in order. bind then either constructs the binding or throws a
 * NullPointerException whose message carries the resource name of the first missing id.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class BatteryQualityRecordItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView batteryQualityText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final View divider;

  public BatteryQualityRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView batteryQualityText, @NonNull TextView timeText, @NonNull View divider) {
    this.rootView = rootView;
    this.batteryQualityText = batteryQualityText;
    this.timeText = timeText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryQualityRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryQualityRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When the parent is a RecyclerView, attachToParent must be false: the row still gets layout
    // params from the parent, but RecyclerView adds item views itself and rejects views that
    // already have a parent.
    View root = inflater.inflate(AppResources.layout.battery_quality_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryQualityRecordItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.id.tv_battery_quality;
      TextView batteryQualityText = ViewBindings.findChildViewById(rootView, id);
      if (batteryQualityText == null) {
        break missingId;
      }

      id = AppResources.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // tv_time and v_divide are also used by other layouts. Ids only need to be unique within the
      // searched hierarchy, so the lookup finds this row's own views.
      id = AppResources.id.v_divide;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new BatteryQualityRecordItemBinding((ConstraintLayout) rootView,
          batteryQualityText, timeText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
