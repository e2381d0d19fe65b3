/*
 * Binds the views of the vip_tattoo_benefits_layout resource to final fields in the same way as
 * the other benefits binding: inflate builds the tree, and bind resolves each required child by
 * id, building the object only when every lookup succeeds. Unlike that binding, the benefits sit
 * in a RecyclerView rather than in fixed icon and text views, so the items shown come from
 * whatever adapter a caller sets on recyclerBenefits. A missing view ends the bind with a
 * NullPointerException naming its id.
 */
package com.landarix.payment.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import payment.ParamsUtil;

public final class VipTattooBenefitsLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ImageView iconStar;

  @NonNull
  public final ImageView iconVip;

  /**
   * The only list view here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerBenefits;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView textDescription;

  @NonNull
  public final MaterialTextView textSubtitle;

  @NonNull
  public final MaterialTextView textTitle;

  /**
   * Keeps the references as passed, without checks; bind is the path that guarantees none of them
   * is null.
   */
  public VipTattooBenefitsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutHeader, @NonNull ImageView iconStar,
      @NonNull ImageView iconVip, @NonNull RecyclerView recyclerBenefits,
      @NonNull ThemeToolbar toolbar, @NonNull MaterialTextView textDescription,
      @NonNull MaterialTextView textSubtitle, @NonNull MaterialTextView textTitle) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.iconStar = iconStar;
    this.iconVip = iconVip;
    this.recyclerBenefits = recyclerBenefits;
    this.toolbar = toolbar;
    this.textDescription = textDescription;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipTattooBenefitsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not resolved against any parent and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipTattooBenefitsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root. Attaching, when asked for, is
    // done by addView below, which needs a non-null parent.
    View root = inflater.inflate(ParamsUtil.layout.vip_tattoo_benefits_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipTattooBenefitsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, leaving id set to that view's id for the message after the
    // block. For example, if the recycler is missing, the header and both image views were found,
    // and the toolbar and text views are never checked.
    missingId: {
      id = ParamsUtil.id.layout_tattoo_header;
      ConstraintLayout layoutHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = ParamsUtil.id.icon_check;
      ImageView iconStar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconStar == null) {
        break missingId;
      }

      id = ParamsUtil.id.icon_tattoo_vip;
      ImageView iconVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconVip == null) {
        break missingId;
      }

      id = ParamsUtil.id.recycler_benefits;
      RecyclerView recyclerBenefits = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerBenefits == null) {
        break missingId;
      }

      id = ParamsUtil.id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_footer;
      MaterialTextView textDescription = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_price;
      MaterialTextView textSubtitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = ParamsUtil.id.text_subtitle;
      MaterialTextView textTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all eight child lookups have succeeded. The root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new VipTattooBenefitsLayoutBinding((ConstraintLayout) rootView, layoutHeader, iconStar,
          iconVip, recyclerBenefits, toolbar, textDescription, textSubtitle, textTitle);
    }
    // Converts the id to its full resource name for the message. An id unknown to these resources
    // makes this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
