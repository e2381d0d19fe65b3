package com.landarix.personal.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import res.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.PhoTextInputEditView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import m.N_2;
import m.P_2;

public final class EditPasswordActivityBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final LottieAnimationView loadingAnimation;

  @N_2
  public final MaterialButton submitButton;

  @N_2
  public final PhoTextInputEditView oldPasswordInput;

  @N_2
  public final PhoTextInputEditView newPasswordInput;

  @N_2
  public final PhoTextInputEditView confirmPasswordInput;

  @N_2
  public final FrameLayout contentContainer;

  @N_2
  public final ScrollView scrollView;

  @N_2
  public final ThemeToolbar toolbar;

  @N_2
  public final MaterialTextView firstTitleText;

  @N_2
  public final MaterialTextView secondTitleText;

  @N_2
  public final MaterialTextView thirdTitleText;

  @N_2
  public final View divider;

  public EditPasswordActivityBinding(@N_2 ConstraintLayout rootView,
      @N_2 LottieAnimationView loadingAnimation, @N_2 MaterialButton submitButton,
      @N_2 PhoTextInputEditView oldPasswordInput,
      @N_2 PhoTextInputEditView newPasswordInput,
      @N_2 PhoTextInputEditView confirmPasswordInput, @N_2 FrameLayout contentContainer,
      @N_2 ScrollView scrollView, @N_2 ThemeToolbar toolbar,
      @N_2 MaterialTextView firstTitleText, @N_2 MaterialTextView secondTitleText,
      @N_2 MaterialTextView thirdTitleText, @N_2 View divider) {
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
    this.submitButton = submitButton;
    this.oldPasswordInput = oldPasswordInput;
    this.newPasswordInput = newPasswordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.contentContainer = contentContainer;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.firstTitleText = firstTitleText;
    this.secondTitleText = secondTitleText;
    this.thirdTitleText = thirdTitleText;
    this.divider = divider;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static EditPasswordActivityBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static EditPasswordActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static EditPasswordActivityBinding bind(@N_2 View rootView) {
    int id;
    missingId: {
      id = R.id.loadingAnimation;
      LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.oldPasswordInput;
      PhoTextInputEditView oldPasswordInput = (PhoTextInputEditView) ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordInput == null) {
        break missingId;
      }

      id = R.id.newPasswordInput;
      PhoTextInputEditView newPasswordInput = (PhoTextInputEditView) ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.confirmPasswordInput;
      PhoTextInputEditView confirmPasswordInput = (PhoTextInputEditView) ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.passwordFirstTitleText;
      MaterialTextView firstTitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTitleText == null) {
        break missingId;
      }

      id = R.id.passwordSecondTitleText;
      MaterialTextView secondTitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTitleText == null) {
        break missingId;
      }

      id = R.id.passwordThirdTitleText;
      MaterialTextView thirdTitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdTitleText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new EditPasswordActivityBinding((ConstraintLayout) rootView, loadingAnimation,
          submitButton, oldPasswordInput, newPasswordInput, confirmPasswordInput, contentContainer,
          scrollView, toolbar, firstTitleText, secondTitleText, thirdTitleText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
