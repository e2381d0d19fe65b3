/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout: a
 * separator view and six numbered rows, each made of an ImageView, a LinearLayout and a TextView.
 * Both inflate methods end in bind, and callers with an already inflated root call bind directly.
 * bind looks up every child id in a fixed order and throws on the first one it cannot find. The
 * constructor only stores what bind found, so every field of an instance built through bind refers
 * to a view in the same tree, and none of them is reassigned afterwards.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemMsgWidgetHappinessRatingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View separatorView;

  /**
   * The numbered fields come in triples: ratingIconN, ratingContainerN and ratingLabelN share the
   * suffix N, for N from 1 to 6, and each is looked up in bind from the id of the same name.
   */
  @NonNull
  public final ImageView ratingIcon1;

  @NonNull
  public final LinearLayout ratingContainer1;

  @NonNull
  public final TextView ratingLabel1;

  @NonNull
  public final ImageView ratingIcon2;

  @NonNull
  public final LinearLayout ratingContainer2;

  @NonNull
  public final TextView ratingLabel2;

  @NonNull
  public final ImageView ratingIcon3;

  @NonNull
  public final LinearLayout ratingContainer3;

  @NonNull
  public final TextView ratingLabel3;

  @NonNull
  public final ImageView ratingIcon4;

  @NonNull
  public final LinearLayout ratingContainer4;

  @NonNull
  public final TextView ratingLabel4;

  @NonNull
  public final ImageView ratingIcon5;

  @NonNull
  public final LinearLayout ratingContainer5;

  @NonNull
  public final TextView ratingLabel5;

  @NonNull
  public final ImageView ratingIcon6;

  @NonNull
  public final LinearLayout ratingContainer6;

  @NonNull
  public final TextView ratingLabel6;

  /**
   * rootAlias is the same object as rootView, produced by the cast in bind rather than by a
   * lookup, so either field reaches the root layout.
   */
  @NonNull
  public final ConstraintLayout rootAlias;

  /**
   * Stores its arguments as given, without checks; only bind guarantees that each argument was
   * found under the same root, and since many parameters share a type, a swapped argument still
   * compiles.
   */
  public SiqItemMsgWidgetHappinessRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View separatorView, @NonNull ImageView ratingIcon1,
      @NonNull LinearLayout ratingContainer1, @NonNull TextView ratingLabel1,
      @NonNull ImageView ratingIcon2, @NonNull LinearLayout ratingContainer2,
      @NonNull TextView ratingLabel2, @NonNull ImageView ratingIcon3,
      @NonNull LinearLayout ratingContainer3, @NonNull TextView ratingLabel3,
      @NonNull ImageView ratingIcon4, @NonNull LinearLayout ratingContainer4,
      @NonNull TextView ratingLabel4, @NonNull ImageView ratingIcon5,
      @NonNull LinearLayout ratingContainer5, @NonNull TextView ratingLabel5,
      @NonNull ImageView ratingIcon6, @NonNull LinearLayout ratingContainer6,
      @NonNull TextView ratingLabel6, @NonNull ConstraintLayout rootAlias) {
    this.rootView = rootView;
    this.separatorView = separatorView;
    this.ratingIcon1 = ratingIcon1;
    this.ratingContainer1 = ratingContainer1;
    this.ratingLabel1 = ratingLabel1;
    this.ratingIcon2 = ratingIcon2;
    this.ratingContainer2 = ratingContainer2;
    this.ratingLabel2 = ratingLabel2;
    this.ratingIcon3 = ratingIcon3;
    this.ratingContainer3 = ratingContainer3;
    this.ratingLabel3 = ratingLabel3;
    this.ratingIcon4 = ratingIcon4;
    this.ratingContainer4 = ratingContainer4;
    this.ratingLabel4 = ratingLabel4;
    this.ratingIcon5 = ratingIcon5;
    this.ratingContainer5 = ratingContainer5;
    this.ratingLabel5 = ratingLabel5;
    this.ratingIcon6 = ratingIcon6;
    this.ratingContainer6 = ratingContainer6;
    this.ratingLabel6 = ratingLabel6;
    this.rootAlias = rootAlias;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout, so callers can use
   * ConstraintLayout methods without a cast.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Satisfies ViewBinding by returning the root typed as a plain View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the root's layout_ attributes are not turned
   * into LayoutParams; the caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static SiqItemMsgWidgetHappinessRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetHappinessRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attachToParent is true: a non-null parent still lets the
    // inflater build LayoutParams for the root, while the returned view stays the layout's own
    // root rather than the parent, which is what bind needs.
    View view = inflater.inflate(com.zoho.livechat.android.ResourceIds.LayoutIds.siqItemMsgWidgetHappinessRating, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static SiqItemMsgWidgetHappinessRatingBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it still holds the id that failed.
    int id;
    // Leaving this block early reports the id of the first view that was not found.
    missingId: {
      id = com.zoho.livechat.android.ResourceIds.ViewIds.separatorView;
      // Lookups follow the field order: separator first, then rows 1 to 6 as icon, container,
      // label. For example, if separatorView and ratingIcon1 are found but ratingContainer1 is
      // not, the break leaves id set to ratingContainer1 and no later row is examined.
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.ratingIcon1;
      ImageView ratingIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingIcon1 == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.ratingContainer1;
      LinearLayout ratingContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer1 == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.ratingLabel1;
      TextView ratingLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel1 == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.ratingIcon2;
      ImageView ratingIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingIcon2 == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.ratingContainer2;
      LinearLayout ratingContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer2 == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.ratingLabel2;
      TextView ratingLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel2 == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.ratingIcon3;
      ImageView ratingIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ratingIcon3 == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.ratingContainer3;
      LinearLayout ratingContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer3 == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.ratingLabel3;
      TextView ratingLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel3 == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.ratingIcon4;
      ImageView ratingIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (ratingIcon4 == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.ratingContainer4;
      LinearLayout ratingContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer4 == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.ratingLabel4;
      TextView ratingLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel4 == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.ratingIcon5;
      ImageView ratingIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (ratingIcon5 == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.ratingContainer5;
      LinearLayout ratingContainer5 = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer5 == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.ratingLabel5;
      TextView ratingLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel5 == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.ratingIcon6;
      ImageView ratingIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (ratingIcon6 == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.ratingContainer6;
      LinearLayout ratingContainer6 = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer6 == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.ratingLabel6;
      TextView ratingLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel6 == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it can never be reported as missing; a root that is
      // not a ConstraintLayout throws ClassCastException here instead of the NullPointerException
      // below.
      ConstraintLayout rootAlias = (ConstraintLayout) rootView;

      // Reached only when all 19 lookups returned a view; the root is passed twice, once cast as
      // rootView and once as rootAlias.
      return new SiqItemMsgWidgetHappinessRatingBinding((ConstraintLayout) rootView, separatorView,
          ratingIcon1, ratingContainer1, ratingLabel1, ratingIcon2, ratingContainer2, ratingLabel2,
          ratingIcon3, ratingContainer3, ratingLabel3, ratingIcon4, ratingContainer4, ratingLabel4,
          ratingIcon5, ratingContainer5, ratingLabel5, ratingIcon6, ratingContainer6, ratingLabel6,
          rootAlias);
    }
    // Converts the numeric id into its resource name, in package:type/entry form, so the message
    // names the missing view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws an unchecked NullPointerException, so inflate and other callers need no try block;
    // the message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
