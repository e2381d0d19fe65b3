package com.landarix.personal.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import res.R;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import m.N_2;
import m.P_2;

public final class AccountSecurityActivityBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final ConstraintLayout firstItemLayout;

  @N_2
  public final ConstraintLayout secondItemLayout;

  @N_2
  public final ConstraintLayout thirdItemLayout;

  @N_2
  public final ConstraintLayout fourthItemLayout;

  @N_2
  public final ConstraintLayout fifthItemLayout;

  @N_2
  public final ImageView firstIconView;

  @N_2
  public final ImageView secondIconView;

  @N_2
  public final ThemeToolbar toolbar;

  @N_2
  public final MaterialTextView firstTitleText;

  @N_2
  public final MaterialTextView secondTitleText;

  @N_2
  public final MaterialTextView thirdTitleText;

  @N_2
  public final MaterialTextView fourthTitleText;

  @N_2
  public final MaterialTextView fifthTitleText;

  @N_2
  public final MaterialTextView sixthTitleText;

  @N_2
  public final MaterialTextView seventhTitleText;

  @N_2
  public final MaterialTextView eighthTitleText;

  @N_2
  public final MaterialTextView ninthTitleText;

  @N_2
  public final View firstDivider;

  @N_2
  public final View secondDivider;

  public AccountSecurityActivityBinding(@N_2 ConstraintLayout rootView,
      @N_2 ConstraintLayout firstItemLayout, @N_2 ConstraintLayout secondItemLayout,
      @N_2 ConstraintLayout thirdItemLayout, @N_2 ConstraintLayout fourthItemLayout,
      @N_2 ConstraintLayout fifthItemLayout, @N_2 ImageView firstIconView,
      @N_2 ImageView secondIconView, @N_2 ThemeToolbar toolbar,
      @N_2 MaterialTextView firstTitleText, @N_2 MaterialTextView secondTitleText,
      @N_2 MaterialTextView thirdTitleText, @N_2 MaterialTextView fourthTitleText,
      @N_2 MaterialTextView fifthTitleText, @N_2 MaterialTextView sixthTitleText,
      @N_2 MaterialTextView seventhTitleText, @N_2 MaterialTextView eighthTitleText,
      @N_2 MaterialTextView ninthTitleText, @N_2 View firstDivider,
      @N_2 View secondDivider) {
    this.rootView = rootView;
    this.firstItemLayout = firstItemLayout;
    this.secondItemLayout = secondItemLayout;
    this.thirdItemLayout = thirdItemLayout;
    this.fourthItemLayout = fourthItemLayout;
    this.fifthItemLayout = fifthItemLayout;
    this.firstIconView = firstIconView;
    this.secondIconView = secondIconView;
    this.toolbar = toolbar;
    this.firstTitleText = firstTitleText;
    this.secondTitleText = secondTitleText;
    this.thirdTitleText = thirdTitleText;
    this.fourthTitleText = fourthTitleText;
    this.fifthTitleText = fifthTitleText;
    this.sixthTitleText = sixthTitleText;
    this.seventhTitleText = seventhTitleText;
    this.eighthTitleText = eighthTitleText;
    this.ninthTitleText = ninthTitleText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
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
  public static AccountSecurityActivityBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static AccountSecurityActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_security_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static AccountSecurityActivityBinding bind(@N_2 View rootView) {
    int id;
    missingId: {
      id = R.id.toDoListPrint;
      ConstraintLayout firstItemLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstItemLayout == null) {
        break missingId;
      }

      id = R.id.secondItemLayout;
      ConstraintLayout secondItemLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondItemLayout == null) {
        break missingId;
      }

      id = R.id.thirdItemLayout;
      ConstraintLayout thirdItemLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdItemLayout == null) {
        break missingId;
      }

      id = R.id.fourthItemLayout;
      ConstraintLayout fourthItemLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthItemLayout == null) {
        break missingId;
      }

      id = R.id.fifthItemLayout;
      ConstraintLayout fifthItemLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fifthItemLayout == null) {
        break missingId;
      }

      id = R.id.firstIconView;
      ImageView firstIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstIconView == null) {
        break missingId;
      }

      id = R.id.secondIconView;
      ImageView secondIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIconView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.firstTitleText;
      MaterialTextView firstTitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTitleText == null) {
        break missingId;
      }

      id = R.id.secondTitleText;
      MaterialTextView secondTitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTitleText == null) {
        break missingId;
      }

      id = R.id.thirdTitleText;
      MaterialTextView thirdTitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdTitleText == null) {
        break missingId;
      }

      id = R.id.fourthTitleText;
      MaterialTextView fourthTitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthTitleText == null) {
        break missingId;
      }

      id = R.id.fifthTitleText;
      MaterialTextView fifthTitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthTitleText == null) {
        break missingId;
      }

      id = R.id.sixthTitleText;
      MaterialTextView sixthTitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (sixthTitleText == null) {
        break missingId;
      }

      id = R.id.seventhTitleText;
      MaterialTextView seventhTitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (seventhTitleText == null) {
        break missingId;
      }

      id = R.id.eighthTitleText;
      MaterialTextView eighthTitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (eighthTitleText == null) {
        break missingId;
      }

      id = R.id.ninthTitleText;
      MaterialTextView ninthTitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (ninthTitleText == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      return new AccountSecurityActivityBinding((ConstraintLayout) rootView, firstItemLayout,
          secondItemLayout, thirdItemLayout, fourthItemLayout, fifthItemLayout, firstIconView,
          secondIconView, toolbar, firstTitleText, secondTitleText, thirdTitleText, fourthTitleText,
          fifthTitleText, sixthTitleText, seventhTitleText, eighthTitleText, ninthTitleText,
          firstDivider, secondDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
