/*
 * Binds the layout AppResources.Layout2.ai_tattoo_bottom_frament, exposing its root
 * ConstraintLayout and nine children: a LottieAnimationView, an inner ConstraintLayout, a
 * CardView, an edit text, a FrameLayout, a ShapeImageView, an AppCompatImageView, a TabLayout and
 * a ViewPager2. inflate builds the view tree and hands its root to bind, and bind also works on
 * its own with a tree inflated elsewhere. The nine lookups run in a fixed order, and the first one
 * that returns null ends binding with a NullPointerException naming that id. A constructed binding
 * therefore always holds nine non-null children.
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
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.hjq.shape.view.ShapeImageView;

public final class AiTattooBottomFramentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView animLoadingView;

  @NonNull
  public final ConstraintLayout clInputContent;

  @NonNull
  public final CardView cvSend;

  @NonNull
  public final AppCompatEditText edText;

  @NonNull
  public final FrameLayout flSelectedStyle;

  @NonNull
  public final ShapeImageView ivSelectedStyle;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final TabLayout tlTab;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Assigns the ten references in parameter order with no validation. Callers that skip bind must
   * supply non-null views themselves.
   */
  public AiTattooBottomFramentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animLoadingView, @NonNull ConstraintLayout clInputContent,
      @NonNull CardView cvSend, @NonNull AppCompatEditText edText,
      @NonNull FrameLayout flSelectedStyle, @NonNull ShapeImageView ivSelectedStyle,
      @NonNull AppCompatImageView ivSend, @NonNull TabLayout tlTab, @NonNull ViewPager2 vpContent) {
    this.root = rootView;
    this.animLoadingView = animLoadingView;
    this.clInputContent = clInputContent;
    this.cvSend = cvSend;
    this.edText = edText;
    this.flSelectedStyle = flSelectedStyle;
    this.ivSelectedStyle = ivSelectedStyle;
    this.ivSend = ivSend;
    this.tlTab = tlTab;
    this.vpContent = vpContent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Same as inflating with a null parent and no attaching, which leaves the returned root
   * detached.
   */
  @NonNull
  public static AiTattooBottomFramentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiTattooBottomFramentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater: with true it would return the parent, and bind
    // would search the wrong tree. Here the parent only supplies layout params.
    View root = inflater.inflate(AppResources.Layout2.ai_tattoo_bottom_frament, parent, false);
    // With attachToParent true the root is added by hand, so parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiTattooBottomFramentBinding bind(@NonNull View rootView) {
    // Each lookup writes its id before searching, so the throw after the block reports exactly the
    // id that failed. For example, it reports AppResources.Id.edText when the animation view,
    // input container and send card exist but the edit text does not.
    int id;
    missingId: {
      id = AppResources.Id.animLoadingView;
      LottieAnimationView animLoadingView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animLoadingView == null) {
        break missingId;
      }

      id = AppResources.Id.clInputContent;
      ConstraintLayout clInputContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clInputContent == null) {
        break missingId;
      }

      id = AppResources.Id.cvSend;
      CardView cvSend = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvSend == null) {
        break missingId;
      }

      id = AppResources.Id.edText;
      AppCompatEditText edText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (edText == null) {
        break missingId;
      }

      id = AppResources.Id.flSelectedStyle;
      FrameLayout flSelectedStyle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flSelectedStyle == null) {
        break missingId;
      }

      id = AppResources.Id.ivSelectedStyle;
      ShapeImageView ivSelectedStyle = (ShapeImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedStyle == null) {
        break missingId;
      }

      id = AppResources.Id.ivSend;
      AppCompatImageView ivSend = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = AppResources.Id.tlTab;
      TabLayout tlTab = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      id = AppResources.Id.vpContent;
      ViewPager2 vpContent = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The unchecked cast makes a root that is not
      // a ConstraintLayout fail here with ClassCastException.
      return new AiTattooBottomFramentBinding((ConstraintLayout) rootView, animLoadingView,
          clInputContent, cvSend, edText, flSelectedStyle, ivSelectedStyle, ivSend, tlTab,
          vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
