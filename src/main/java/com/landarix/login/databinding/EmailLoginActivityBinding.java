/*
 * Wraps the root of email_login_activity and the ten views under it, each looked up once by id in
 * the constructor with no null check, so a view the layout lacks stays null.
 */
package com.landarix.login.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.PhoTextInputEditView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.phomemo.R;

/** Binding for email_login_activity: the views the e-mail login screen uses. */
public final class EmailLoginActivityBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;
  public final ThemeToolbar titleBar;
  public final ScrollView scrollView;
  public final PhoTextInputEditView emailInput;
  public final PhoTextInputEditView passwordInput;
  public final MaterialTextView errorTipText;
  public final MaterialTextView forgetPasswordButton;
  public final MaterialButton loginButton;
  public final LottieAnimationView loadingView;
  public final MaterialTextView registerButton;
  public final View scrollAnchor;

  private EmailLoginActivityBinding(View root) {
    // The cast requires the layout's root element to be a ConstraintLayout.
    rootLayout = (ConstraintLayout) root;
    titleBar = root.findViewById(R.id.titleBar);
    scrollView = root.findViewById(R.id.scrollView);
    emailInput = root.findViewById(R.id.emailInput);
    passwordInput = root.findViewById(R.id.passwordInput);
    errorTipText = root.findViewById(R.id.errorTipText);
    forgetPasswordButton = root.findViewById(R.id.forgetPasswordButton);
    loginButton = root.findViewById(R.id.loginButton);
    loadingView = root.findViewById(R.id.loadingView);
    registerButton = root.findViewById(R.id.registerButton);
    scrollAnchor = root.findViewById(R.id.scrollAnchor);
  }

  /**
   * Returns the same ConstraintLayout as rootLayout, typed only as View.
   */
  @Override
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates without a parent, so the root's own layout attributes get no parent params until the
   * caller adds it somewhere.
   */
  public static EmailLoginActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmailLoginActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the inflater adds the view and returns parent itself. The last
    // child of parent is then the added view, because it is appended last.
    View root = inflater.inflate(R.layout.email_login_activity, parent, attachToParent);
    return new EmailLoginActivityBinding(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root);
  }
}
