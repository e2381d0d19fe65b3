/*
 * Holds direct references to the views of the vip_benefits_layout resource so callers can reach
 * them without doing their own lookups. The inflate methods build the view tree and pass its root
 * to bind. bind finds each required child by its resource id from ParamsUtil.id and calls the
 * constructor only once every one of them has been found. A lookup that comes back null aborts the
 * whole bind with an exception naming the missing id, so a binding object never exists with a null
 * view field.
 */
package com.landarix.payment.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import payment.ParamsUtil;

public final class VipBenefitsLayoutBinding implements ViewBinding {
  /**
   * The layout's own root. bind casts the view it is given to ConstraintLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutBenefits;

  @NonNull
  public final ConstraintLayout layoutFooter;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutPrice;

  /**
   * The icon, toolbar and text fields below follow the same rule as the layouts above: each holds
   * the view that bind found for one id, typed by a cast at lookup.
   */
  @NonNull
  public final ImageView iconCheck;

  @NonNull
  public final ImageView iconGift;

  @NonNull
  public final ImageView iconShield;

  @NonNull
  public final ImageView iconStar;

  @NonNull
  public final ImageView iconVip;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView textButton;

  @NonNull
  public final MaterialTextView textDescription;

  @NonNull
  public final MaterialTextView textFooter;

  @NonNull
  public final MaterialTextView textOriginalPrice;

  @NonNull
  public final MaterialTextView textPrice;

  @NonNull
  public final MaterialTextView textSubtitle;

  @NonNull
  public final MaterialTextView textTitle;

  /**
   * Stores each reference as given and checks none of them. The non-null guarantee comes from
   * bind, so calling this directly moves that duty to the caller.
   */
  public VipBenefitsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutBenefits, @NonNull ConstraintLayout layoutFooter,
      @NonNull ConstraintLayout layoutHeader, @NonNull ConstraintLayout layoutPrice,
      @NonNull ImageView iconCheck, @NonNull ImageView iconGift, @NonNull ImageView iconShield,
      @NonNull ImageView iconStar, @NonNull ImageView iconVip, @NonNull ThemeToolbar toolbar,
      @NonNull MaterialTextView textButton, @NonNull MaterialTextView textDescription,
      @NonNull MaterialTextView textFooter, @NonNull MaterialTextView textOriginalPrice,
      @NonNull MaterialTextView textPrice, @NonNull MaterialTextView textSubtitle,
      @NonNull MaterialTextView textTitle) {
    this.rootView = rootView;
    this.layoutBenefits = layoutBenefits;
    this.layoutFooter = layoutFooter;
    this.layoutHeader = layoutHeader;
    this.layoutPrice = layoutPrice;
    this.iconCheck = iconCheck;
    this.iconGift = iconGift;
    this.iconShield = iconShield;
    this.iconStar = iconStar;
    this.iconVip = iconVip;
    this.toolbar = toolbar;
    this.textButton = textButton;
    this.textDescription = textDescription;
    this.textFooter = textFooter;
    this.textOriginalPrice = textOriginalPrice;
    this.textPrice = textPrice;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  /**
   * Returns the root view, typed as the layout's root class so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, so the root gets no parent layout params
   * and is never added to any view group.
   */
  @NonNull
  public static VipBenefitsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipBenefitsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the XML layout params be resolved against it, while attachToRoot false
    // makes inflate return the layout root itself rather than the parent. Attaching is then done
    // by hand below.
    View root = inflater.inflate(ParamsUtil.layout.vip_benefits_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipBenefitsLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Every failed lookup breaks out of this block to the throw below; only the path where all
    // lookups succeed reaches the return inside it.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several views are
      // absent only the first is reported. For example, if layout_benefits and layout_footer are
      // found but layout_header is not, the message names layout_header and nothing after it is
      // checked.
      id = ParamsUtil.id.layout_benefits;
      ConstraintLayout layoutBenefits = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBenefits == null) {
        break missingId;
      }

      id = ParamsUtil.id.layout_footer;
      ConstraintLayout layoutFooter = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = ParamsUtil.id.layout_header;
      ConstraintLayout layoutHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = ParamsUtil.id.layout_price;
      ConstraintLayout layoutPrice = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = ParamsUtil.id.icon_check;
      ImageView iconCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconCheck == null) {
        break missingId;
      }

      id = ParamsUtil.id.icon_gift;
      ImageView iconGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconGift == null) {
        break missingId;
      }

      id = ParamsUtil.id.icon_shield;
      ImageView iconShield = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconShield == null) {
        break missingId;
      }

      id = ParamsUtil.id.icon_star;
      ImageView iconStar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconStar == null) {
        break missingId;
      }

      id = ParamsUtil.id.icon_vip;
      ImageView iconVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconVip == null) {
        break missingId;
      }

      id = ParamsUtil.id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_button;
      MaterialTextView textButton = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_description;
      MaterialTextView textDescription = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_footer;
      MaterialTextView textFooter = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textFooter == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_original_price;
      MaterialTextView textOriginalPrice = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textOriginalPrice == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_price;
      MaterialTextView textPrice = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_subtitle;
      MaterialTextView textSubtitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_title;
      MaterialTextView textTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new VipBenefitsLayoutBinding((ConstraintLayout) rootView, layoutBenefits, layoutFooter,
          layoutHeader, layoutPrice, iconCheck, iconGift, iconShield, iconStar, iconVip, toolbar,
          textButton, textDescription, textFooter, textOriginalPrice, textPrice, textSubtitle,
          textTitle);
    }
    // getResourceName turns the numeric id into its full resource name, in package:type/entry
    // form, so the message is readable. It throws Resources.NotFoundException if the id is unknown
    // to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
