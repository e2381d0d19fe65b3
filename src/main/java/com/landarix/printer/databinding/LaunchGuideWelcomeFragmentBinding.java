package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import m.N_2;
import m.P_2;

import printer.sdk.AppResources;

/**
 * Root and the four views of the welcome step. bind sets every field or throws.
 */
public final class LaunchGuideWelcomeFragmentBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final LottieAnimationView animWelcome;

  @N_2
  public final MaterialButton btnConnect;

  @N_2
  public final TextView tvSkip;

  @N_2
  public final MaterialTextView tvWelcome;

  public LaunchGuideWelcomeFragmentBinding(@N_2 ConstraintLayout rootView,
      @N_2 LottieAnimationView animWelcome, @N_2 MaterialButton btnConnect,
      @N_2 TextView tvSkip, @N_2 MaterialTextView tvWelcome) {
    this.rootView = rootView;
    this.animWelcome = animWelcome;
    this.btnConnect = btnConnect;
    this.tvSkip = tvSkip;
    this.tvWelcome = tvWelcome;
  }

  @N_2
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Returns the same root as getRootView, under the View type.
   */
  @Override
  @N_2
  public View getRoot() {
    return rootView;
  }

  /**
   * The result is not attached to any parent.
   */
  @N_2
  public static LaunchGuideWelcomeFragmentBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static LaunchGuideWelcomeFragmentBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root. With attachToParent true, the
    // next line adds it, and a null parent throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.launchGuideWelcomeFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With several views absent, the error names the first in this order: animWelcome, btnConnect,
   * tvSkip, tvWelcome.
   */
  @N_2
  public static LaunchGuideWelcomeFragmentBinding bind(@N_2 View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = AppResources.id.animWelcome;
      LottieAnimationView animWelcome = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animWelcome == null) {
        break missingId;
      }

      id = AppResources.id.btnConnect;
      MaterialButton btnConnect = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = AppResources.id.tvSkip;
      TextView tvSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = AppResources.id.tvWelcome;
      MaterialTextView tvWelcome = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root type surfaces only when all four children exist.
      return new LaunchGuideWelcomeFragmentBinding((ConstraintLayout) rootView, animWelcome,
          btnConnect, tvSkip, tvWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
