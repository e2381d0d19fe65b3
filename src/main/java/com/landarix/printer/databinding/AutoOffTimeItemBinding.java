/*
 * Holds typed references to the row layout for one auto-off time choice: a RelativeLayout root
 * with an icon, a text and a divider view. inflate creates the row from its layout resource and
 * hands the root to bind. bind looks up the three children by id in a fixed order and builds the
 * binding, or throws naming the first id it could not find.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class AutoOffTimeItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final MaterialTextView timeText;

  @NonNull
  public final View divider;

  public AutoOffTimeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView selectedIcon, @NonNull MaterialTextView timeText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.selectedIcon = selectedIcon;
    this.timeText = timeText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoOffTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoOffTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.auto_off_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoOffTimeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so after a break the variable holds exactly the id
    // that failed. For example, if the icon is found but the text is not, the exception names the
    // text id and the divider is never searched.
    missingId: {
      id = AppResources.id.iv_selected;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = AppResources.id.tv_time;
      MaterialTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = AppResources.id.v_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new AutoOffTimeItemBinding((RelativeLayout) rootView, selectedIcon, timeText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
