/*
 * Binds the web_sub_member_activity layout. Its ConstraintLayout root holds two nested
 * ConstraintLayouts, a badge image, a toolbar, price and description texts, a QYWebView and two
 * included sub-layouts. bind walks the ids in declaration order and stops at the first absent one
 * with a NullPointerException that names it. The two included views are not stored as raw views:
 * each is passed to its own binding class, so vipBenefits and vipTattooBenefits give typed access
 * to the children of those sub-layouts. inflate builds the tree and delegates to bind, attaching
 * to the parent only on request.
 */
package com.landarix.advert.databinding;

import app.settings.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.payment.databinding.VipBenefitsLayoutBinding;
import com.landarix.payment.databinding.VipTattooBenefitsLayoutBinding;
import com.landarix.webview.QYWebView;

/**
 * 订阅会员界面
 */
public final class WebSubMemberActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final AppCompatImageView badgeImage;

  /**
   * Binding for the included vip_benefits sub-layout, declared in the payment databinding package.
   * Its own fields reach the views inside that sub-layout.
   */
  @NonNull
  public final VipBenefitsLayoutBinding vipBenefits;

  @NonNull
  public final VipTattooBenefitsLayoutBinding vipTattooBenefits;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView descriptionText;

  /**
   * Looked up under member_web_view rather than web_view, unlike the other web-view bindings, so
   * the field name and the layout id differ.
   */
  @NonNull
  public final QYWebView webView;

  public WebSubMemberActivityBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout,
      @NonNull AppCompatImageView badgeImage, @NonNull VipBenefitsLayoutBinding vipBenefits,
      @NonNull VipTattooBenefitsLayoutBinding vipTattooBenefits, @NonNull ThemeToolbar toolbar,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView descriptionText,
      @NonNull QYWebView webView) {
    this.root = root;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.badgeImage = badgeImage;
    this.vipBenefits = vipBenefits;
    this.vipTattooBenefits = vipTattooBenefits;
    this.toolbar = toolbar;
    this.priceText = priceText;
    this.descriptionText = descriptionText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebSubMemberActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebSubMemberActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.web_sub_member_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebSubMemberActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.first_layout;
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = AppResources.id.second_layout;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = AppResources.id.badge_image;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = AppResources.id.vip_benefits;
      // The included layout's root carries the vip_benefits id, so it is first found as a plain
      // View and then wrapped.
      View vipBenefits = ViewBindings.findChildViewById(rootView, id);
      if (vipBenefits == null) {
        break missingId;
      }
      // Any failure inside VipBenefitsLayoutBinding.bind is not caught here. It propagates
      // unchanged and bypasses this method's own missing-id message.
      VipBenefitsLayoutBinding binding_vipBenefits = VipBenefitsLayoutBinding.bind(vipBenefits);

      id = AppResources.id.vip_tattoo_benefits;
      View vipTattooBenefits = ViewBindings.findChildViewById(rootView, id);
      if (vipTattooBenefits == null) {
        break missingId;
      }
      // Wrapped the same way as vipBenefits, but only after the first include has bound, so a
      // fault in both includes is reported for vip_benefits.
      VipTattooBenefitsLayoutBinding binding_vipTattooBenefits = VipTattooBenefitsLayoutBinding.bind(vipTattooBenefits);

      id = AppResources.id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.id.price_text;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = AppResources.id.description_text;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = AppResources.id.member_web_view;
      QYWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The constructor receives the wrapper bindings, not the raw included views.
      return new WebSubMemberActivityBinding((ConstraintLayout) rootView, firstLayout, secondLayout,
          badgeImage, binding_vipBenefits, binding_vipTattooBenefits, toolbar, priceText,
          descriptionText, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
