/*
 * Binds a history list item: a RelativeLayout root holding a selection checkbox, a container, a
 * thumbnail, a date-time text and three plain views. inflate creates the historyItem layout and
 * hands it to bind. bind looks up each child by id in a fixed order and builds the holder only
 * once all seven are found. A missing child ends the lookups at once and is reported by its
 * resource name.
 */
package com.landarix.label.databinding;

import app.label.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class HistoryItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final MaterialTextView tvDataTime;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vPoint;

  public HistoryItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivThumb,
      @NonNull MaterialTextView tvDataTime, @NonNull View vBg, @NonNull View vLine,
      @NonNull View vPoint) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.clContainer = clContainer;
    this.ivThumb = ivThumb;
    this.tvDataTime = tvDataTime;
    this.vBg = vBg;
    this.vLine = vLine;
    this.vPoint = vPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the root here. Attaching happens in the next step,
    // so the same bind path serves both cases.
    View root = inflater.inflate(AppResources.Layout.historyItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is set before each lookup, so on a break it names the view that was not found. For
    // example, if cbSelect and clContainer are found but ivThumb is not, the block is left with id
    // equal to AppResources.Id.ivThumb, and the later views are never searched.
    missingId: {
      id = AppResources.Id.cbSelect;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = AppResources.Id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = AppResources.Id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = AppResources.Id.tvDataTime;
      MaterialTextView tvDataTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDataTime == null) {
        break missingId;
      }

      id = AppResources.Id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = AppResources.Id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = AppResources.Id.vPoint;
      View vPoint = ViewBindings.findChildViewById(rootView, id);
      if (vPoint == null) {
        break missingId;
      }

      // The root cast runs only after every child is found. A root that is not a RelativeLayout
      // fails here with a ClassCastException.
      return new HistoryItemBinding((RelativeLayout) rootView, cbSelect, clContainer, ivThumb,
          tvDataTime, vBg, vLine, vPoint);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // identifies the missing layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
