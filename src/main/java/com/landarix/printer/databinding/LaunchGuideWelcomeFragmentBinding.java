/*
 * Binds the launch guide's welcome screen, an animation, a connect button, a skip label and a
 * welcome text, to typed final fields under a ConstraintLayout root. The inflate overloads build
 * the layout and call bind, which looks up the four children in a fixed order. A binding is
 * returned only when all four are present; otherwise the first absent one is named in a
 * NullPointerException.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class LaunchGuideWelcomeFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animWelcome;

  @NonNull
  public final MaterialButton btnConnect;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final MaterialTextView tvWelcome;

  /**
   * Takes the views as given without checks; going through bind guarantees they are non-null and
   * correctly typed.
   */
  public LaunchGuideWelcomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animWelcome, @NonNull MaterialButton btnConnect,
      @NonNull TextView tvSkip, @NonNull MaterialTextView tvWelcome) {
    this.rootView = rootView;
    this.animWelcome = animWelcome;
    this.btnConnect = btnConnect;
    this.tvSkip = tvSkip;
    this.tvWelcome = tvWelcome;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchGuideWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params to the inflater; the root is added to it explicitly
   * when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static LaunchGuideWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.launchGuideWelcomeFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchGuideWelcomeFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Recording id before each lookup lets the error name the first view that was absent, for
      // example animWelcome if the animation is missing, and no later view is checked.
      id = AppResources.id.animWelcome;
      // findChildViewById searches below the root and never matches the root itself; a view of
      // another type under this id throws ClassCastException.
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

      // Reached only with all four children found; the root cast throws ClassCastException if the
      // top view is not a ConstraintLayout.
      return new LaunchGuideWelcomeFragmentBinding((ConstraintLayout) rootView, animWelcome,
          btnConnect, tvSkip, tvWelcome);
    }
    // getResourceName supplies the readable package:type/entry name and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
