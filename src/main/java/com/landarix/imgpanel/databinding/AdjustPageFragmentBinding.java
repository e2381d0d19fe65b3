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

import m.N_2;
import m.P_2;

/**
 * Holds every required view of adjust_page_fragment. bind() throws instead of leaving any field
 * null.
 */
public final class AdjustPageFragmentBinding implements ViewBinding {
  @N_2
  public final RelativeLayout rootView;

  @N_2
  public final ImageView leftIcon;

  @N_2
  public final ImageView rightIcon;

  @N_2
  public final ThemeSeekBar brightnessSeekBar;

  @N_2
  public final ThemeSeekBar contrastSeekBar;

  public AdjustPageFragmentBinding(@N_2 RelativeLayout rootView,
      @N_2 ImageView leftIcon, @N_2 ImageView rightIcon,
      @N_2 ThemeSeekBar brightnessSeekBar, @N_2 ThemeSeekBar contrastSeekBar) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.brightnessSeekBar = brightnessSeekBar;
    this.contrastSeekBar = contrastSeekBar;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @N_2
  public static AdjustPageFragmentBinding inflate(@N_2 LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @N_2
  public static AdjustPageFragmentBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ParamsUtil.layout.adjust_page_fragment, parent, false);
    // attachToParent set to true needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static AdjustPageFragmentBinding bind(@N_2 View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first null, so only the first missing id is
    // reported.
    missingId: {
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

      // The root itself must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new AdjustPageFragmentBinding((RelativeLayout) rootView, leftIcon, rightIcon,
          brightnessSeekBar, contrastSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
