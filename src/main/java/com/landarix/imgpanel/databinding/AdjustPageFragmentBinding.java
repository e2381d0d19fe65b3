/*
 * Binds the adjust_page_fragment layout, whose root is a RelativeLayout, to four typed fields: two
 * icons and two ThemeSeekBar controls. inflate builds the layout and can add it to a parent; bind
 * then looks up each child by id and either constructs the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.landarix.imgpanel.databinding;

import imagepanel.ParamsUtil;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.landarix.basicres.view.widget.ThemeSeekBar;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AdjustPageFragmentBinding implements ViewBinding {
  /**
   * The root passed to bind; a root that is not a RelativeLayout fails the cast in bind with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ThemeSeekBar brightnessSeekBar;

  @NonNull
  public final ThemeSeekBar contrastSeekBar;

  /**
   * Performs no checks; bind is the path that makes every field non-null.
   */
  public AdjustPageFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull ThemeSeekBar brightnessSeekBar, @NonNull ThemeSeekBar contrastSeekBar) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.brightnessSeekBar = brightnessSeekBar;
    this.contrastSeekBar = contrastSeekBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdjustPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdjustPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is attached afterwards by addView, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(ParamsUtil.layout.adjust_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdjustPageFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Looked up in the order left_icon, right_icon, brightness_seek_bar, contrast_seek_bar; when
      // several are missing, the first in this order is the one reported.
      id = ParamsUtil.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ParamsUtil.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = ParamsUtil.id.brightness_seek_bar;
      ThemeSeekBar brightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      id = ParamsUtil.id.contrast_seek_bar;
      ThemeSeekBar contrastSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (contrastSeekBar == null) {
        break missingId;
      }

      return new AdjustPageFragmentBinding((RelativeLayout) rootView, leftIcon, rightIcon,
          brightnessSeekBar, contrastSeekBar);
    }
    // getResourceName turns the failing id into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
