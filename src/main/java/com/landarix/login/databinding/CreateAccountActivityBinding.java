/*
 * Holds typed references to the views of create_account_activity: inflate builds the layout and
 * passes its root to bind, and the holder bind creates looks each view up once under that root.
 * The lookups are not checked, so a view the layout lacks leaves its field null here instead of
 * failing at binding.
 */
package com.landarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.landarix.basicres.view.widget.PhoTextInputEditView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.phomemo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binding for create_account_activity: the e-mail step of sign-up and of the password reset. */
public final class CreateAccountActivityBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ThemeToolbar cvTopBar;
  public final ScrollView sv;
  public final LinearLayout llContainer;
  public final TextView tvMainTitle;
  public final PhoTextInputEditView tilUsername;
  public final TextView tvInputError;
  public final MaterialButton btnNext;
  public final LottieAnimationView lavLoading;
  public final View vBlank;

  private CreateAccountActivityBinding(View root) {
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    this.rootView = (ConstraintLayout) root;
    this.cvTopBar = ViewBindings.findChildViewById(root, R.id.cv_top_bar);
    this.sv = ViewBindings.findChildViewById(root, R.id.sv);
    this.llContainer = ViewBindings.findChildViewById(root, R.id.ll_container);
    this.tvMainTitle = ViewBindings.findChildViewById(root, R.id.tv_main_title);
    this.tilUsername = ViewBindings.findChildViewById(root, R.id.til_username);
    this.tvInputError = ViewBindings.findChildViewById(root, R.id.tv_input_error);
    this.btnNext = ViewBindings.findChildViewById(root, R.id.btn_next);
    this.lavLoading = ViewBindings.findChildViewById(root, R.id.lav_loading);
    this.vBlank = ViewBindings.findChildViewById(root, R.id.v_blank);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CreateAccountActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Needs a non-null parent when attachToParent is true, since the view is then added with
   * parent.addView.
   */
  public static CreateAccountActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the root still gets layout params
    // made for parent but is added only by the explicit addView below.
    View root = inflater.inflate(R.layout.create_account_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflating, so a view inflated elsewhere from the same layout can be wrapped directly.
   */
  public static CreateAccountActivityBinding bind(View rootView) {
    return new CreateAccountActivityBinding(rootView);
  }
}
