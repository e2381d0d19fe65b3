/*
 * Binds the account security screen's inflated layout to typed fields: a ConstraintLayout root, a
 * toolbar, five item rows, two icons, nine title texts and two dividers. Both inflate overloads
 * end in bind, which looks up each required child by id. bind throws on the first one it cannot
 * find, so a returned binding always has every field set. The constructor only stores the
 * references it is given.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AccountSecurityActivityBinding implements ViewBinding {
  /**
   * The layout root itself, cast from the View given to bind; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout firstItemLayout;

  @NonNull
  public final ConstraintLayout secondItemLayout;

  @NonNull
  public final ConstraintLayout thirdItemLayout;

  @NonNull
  public final ConstraintLayout fourthItemLayout;

  @NonNull
  public final ConstraintLayout fifthItemLayout;

  @NonNull
  public final ImageView firstIconView;

  @NonNull
  public final ImageView secondIconView;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView firstTitleText;

  @NonNull
  public final MaterialTextView secondTitleText;

  @NonNull
  public final MaterialTextView thirdTitleText;

  @NonNull
  public final MaterialTextView fourthTitleText;

  @NonNull
  public final MaterialTextView fifthTitleText;

  @NonNull
  public final MaterialTextView sixthTitleText;

  @NonNull
  public final MaterialTextView seventhTitleText;

  @NonNull
  public final MaterialTextView eighthTitleText;

  @NonNull
  public final MaterialTextView ninthTitleText;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  /**
   * Stores references only and checks nothing. A caller that builds a binding directly, not
   * through bind, is responsible for the non-null contract the annotations state.
   */
  public AccountSecurityActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout firstItemLayout, @NonNull ConstraintLayout secondItemLayout,
      @NonNull ConstraintLayout thirdItemLayout, @NonNull ConstraintLayout fourthItemLayout,
      @NonNull ConstraintLayout fifthItemLayout, @NonNull ImageView firstIconView,
      @NonNull ImageView secondIconView, @NonNull ThemeToolbar toolbar,
      @NonNull MaterialTextView firstTitleText, @NonNull MaterialTextView secondTitleText,
      @NonNull MaterialTextView thirdTitleText, @NonNull MaterialTextView fourthTitleText,
      @NonNull MaterialTextView fifthTitleText, @NonNull MaterialTextView sixthTitleText,
      @NonNull MaterialTextView seventhTitleText, @NonNull MaterialTextView eighthTitleText,
      @NonNull MaterialTextView ninthTitleText, @NonNull View firstDivider,
      @NonNull View secondDivider) {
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

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSecurityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSecurityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so parent still supplies
    // layout params. A true flag needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.account_security_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSecurityActivityBinding bind(@NonNull View rootView) {
    // id always holds the last id tried. After a break it therefore names the view that was not
    // found, and the message below reports it.
    int id;
    // Each lookup breaks out of this labelled block at the first missing view. Only when all
    // nineteen children are found does the block return, so reaching the code after it always
    // means a failure.
    missingId: {
      id = R.id.toDoListPrint;
      // findChildViewById searches rootView's descendants, not rootView itself. The cast fails
      // with ClassCastException if the view with this id has a different type.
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
      // The dividers are kept as plain View, so any view type that carries these ids is accepted
      // and no cast is needed.
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root element is a ConstraintLayout. Any other root
      // type throws ClassCastException here even when all children are present.
      return new AccountSecurityActivityBinding((ConstraintLayout) rootView, firstItemLayout,
          secondItemLayout, thirdItemLayout, fourthItemLayout, fifthItemLayout, firstIconView,
          secondIconView, toolbar, firstTitleText, secondTitleText, thirdTitleText, fourthTitleText,
          fifthTitleText, sixthTitleText, seventhTitleText, eighthTitleText, ninthTitleText,
          firstDivider, secondDivider);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Because bind is the last step of both inflate overloads, a layout without one of these views
    // fails at inflation rather than at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
