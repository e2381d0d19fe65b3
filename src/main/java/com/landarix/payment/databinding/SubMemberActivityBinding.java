/*
 * Holds typed references to the views of the sub_member_activity layout so screen code need not
 * look them up by id. An instance comes from inflate, which inflates the layout and passes the
 * root to bind, or from bind called on a root that is already inflated. bind finds each required
 * view and wraps the two included benefit layouts in their own bindings. It throws if any view is
 * absent, so a returned binding never holds a null field.
 */
package com.landarix.payment.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.phomemo.R;

import androidx.viewbinding.ViewBinding;

public final class SubMemberActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnOk;

  @NonNull
  public final ConstraintLayout clVipBenefits;

  /**
   * Binding for the include with id l_regular_vip, built by VipBenefitsLayoutBinding.bind on that
   * include's root.
   */
  @NonNull
  public final VipBenefitsLayoutBinding regularVipLayout;

  /**
   * Binding for the l_tattoo_vip include, built the same way with VipTattooBenefitsLayoutBinding.
   */
  @NonNull
  public final VipTattooBenefitsLayoutBinding tattooVipLayout;

  @NonNull
  public final RelativeLayout llLink;

  @NonNull
  public final RecyclerView rvProductList;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView tvExchange;

  @NonNull
  public final MaterialTextView tvMainTitle;

  @NonNull
  public final MaterialTextView tvPrivacyPolicy;

  @NonNull
  public final MaterialTextView tvRecovery;

  @NonNull
  public final MaterialTextView tvSubTitle;

  @NonNull
  public final MaterialTextView tvUseTerms;

  /**
   * Only stores the views it is given; bind is the path that checks they exist, so calling this
   * directly skips those checks.
   */
  public SubMemberActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnOk, @NonNull ConstraintLayout clVipBenefits,
      @NonNull VipBenefitsLayoutBinding regularVipLayout,
      @NonNull VipTattooBenefitsLayoutBinding tattooVipLayout, @NonNull RelativeLayout llLink,
      @NonNull RecyclerView rvProductList, @NonNull ThemeToolbar toolbar,
      @NonNull MaterialTextView tvExchange, @NonNull MaterialTextView tvMainTitle,
      @NonNull MaterialTextView tvPrivacyPolicy, @NonNull MaterialTextView tvRecovery,
      @NonNull MaterialTextView tvSubTitle, @NonNull MaterialTextView tvUseTerms) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.clVipBenefits = clVipBenefits;
    this.regularVipLayout = regularVipLayout;
    this.tattooVipLayout = tattooVipLayout;
    this.llLink = llLink;
    this.rvProductList = rvProductList;
    this.toolbar = toolbar;
    this.tvExchange = tvExchange;
    this.tvMainTitle = tvMainTitle;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRecovery = tvRecovery;
    this.tvSubTitle = tvSubTitle;
    this.tvUseTerms = tvUseTerms;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a parent.
   */
  @NonNull
  public static SubMemberActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached so parent only supplies layout params, and the root
   * is added by hand afterwards. When attachToParent is true, parent must be non-null or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static SubMemberActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sub_member_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order inside the labeled block and writes each id to id before
   * its search. A break therefore leaves id naming the view that was missing, while success
   * returns from inside the block. The search covers the root's descendants, not the root itself.
   */
  @NonNull
  public static SubMemberActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      ConstraintLayout btnOk = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cl_vip_benefits;
      ConstraintLayout clVipBenefits = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clVipBenefits == null) {
        break missingId;
      }

      // Each include is fetched as a plain View and handed to its nested binding's bind, which
      // runs its own checks on that subtree.
      id = R.id.l_regular_vip;
      View lRegularVip = ViewBindings.findChildViewById(rootView, id);
      if (lRegularVip == null) {
        break missingId;
      }
      VipBenefitsLayoutBinding regularVipLayout = VipBenefitsLayoutBinding.bind(lRegularVip);

      id = R.id.l_tattoo_vip;
      View lTattooVip = ViewBindings.findChildViewById(rootView, id);
      if (lTattooVip == null) {
        break missingId;
      }
      VipTattooBenefitsLayoutBinding tattooVipLayout = VipTattooBenefitsLayoutBinding.bind(lTattooVip);

      id = R.id.ll_link;
      RelativeLayout llLink = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLink == null) {
        break missingId;
      }

      id = R.id.rv_product_list;
      RecyclerView rvProductList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvProductList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      MaterialTextView tvExchange = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      MaterialTextView tvMainTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      MaterialTextView tvPrivacyPolicy = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_recovery;
      MaterialTextView tvRecovery = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecovery == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      MaterialTextView tvSubTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_use_terms;
      MaterialTextView tvUseTerms = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUseTerms == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one; any other
      // type gives a ClassCastException.
      return new SubMemberActivityBinding((ConstraintLayout) rootView, btnOk, clVipBenefits,
          regularVipLayout, tattooVipLayout, llLink, rvProductList, toolbar, tvExchange, tvMainTitle,
          tvPrivacyPolicy, tvRecovery, tvSubTitle, tvUseTerms);
    }
    // getResourceName returns the package:type/entry form, so an absent tv_recovery is reported
    // with a name ending in id/tv_recovery.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
