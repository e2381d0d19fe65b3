/*
 * Wraps the upgradeCreditsDialog layout: a ConstraintLayout root with nested layouts, a card, an
 * image, six text views and two dividers. bind runs thirteen lookups in a fixed nested order, each
 * only after the one before it succeeded. It builds the binding only when every child exists;
 * otherwise it throws, naming the first missing id. Several fields are found under ids with
 * different names, so a field name alone does not tell which layout view it holds. The inflate
 * overloads create the layout and pass its root to bind.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import app.base2.MessageResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class UpgradeCreditsDialogBinding implements ViewBinding{


	@NonNull
	public final ConstraintLayout contentLayout;

	/**
	 * Filled from the currentPriceText id. The priceText id goes to discountText instead.
	 */
	@NonNull
	public final MaterialTextView priceText;

	/**
	 * Filled from the divider id, while bottomDivider comes from bottomDivider.
	 */
	@NonNull
	public final View topDivider;

	/**
	 * Filled from the priceText id, not from an id named after discounts.
	 */
	@NonNull
	public final MaterialTextView discountText;

	@NonNull
	public final MaterialTextView oldPriceText;

	@NonNull
	public final MaterialTextView titleText;

	@NonNull
	public final View bottomDivider;

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final MaterialTextView badgeText;

	@NonNull
	public final CardView cardView;

	@NonNull
	public final ImageView iconImage;

	@NonNull
	public final ConstraintLayout footerLayout;

	/**
	 * Filled from the subtitleText id.
	 */
	@NonNull
	public final MaterialTextView descriptionText;

	@NonNull
	public final ConstraintLayout upgradeLayout;

	/**
	 * Parameters follow the lookup order in bind, with root first, not the order the fields are
	 * declared in.
	 */
	public UpgradeCreditsDialogBinding(
	  @NonNull final ConstraintLayout root,
	  @NonNull final ConstraintLayout upgradeLayout,
	  @NonNull final ConstraintLayout contentLayout,
	  @NonNull final CardView cardView,
	  @NonNull final ImageView iconImage,
	  @NonNull final ConstraintLayout footerLayout,
	  @NonNull final MaterialTextView titleText,
	  @NonNull final MaterialTextView descriptionText,
	  @NonNull final MaterialTextView priceText,
	  @NonNull final MaterialTextView oldPriceText,
	  @NonNull final MaterialTextView discountText,
	  @NonNull final MaterialTextView badgeText,
	  @NonNull final View topDivider,
	  @NonNull final View bottomDivider)
	{
		this.root = root;
		this.upgradeLayout = upgradeLayout;
		this.contentLayout = contentLayout;
		this.cardView = cardView;
		this.iconImage = iconImage;
		this.footerLayout = footerLayout;
		this.titleText = titleText;
		this.descriptionText = descriptionText;
		this.priceText = priceText;
		this.oldPriceText = oldPriceText;
		this.discountText = discountText;
		this.badgeText = badgeText;
		this.topDivider = topDivider;
		this.bottomDivider = bottomDivider;
	}

/**
 * The view must be the ConstraintLayout root itself, which is cast and never searched. Its class
 * is checked only after all thirteen children are found.
 */
@NonNull
public static UpgradeCreditsDialogBinding bind(@NonNull View view) {
  // Holds the id being resolved, so a missing view can be reported by its name
  int id = MessageResources.IdRes.welcomeSuccessMiniPrint;
  // upgradeLayout is found under the welcomeSuccessMiniPrint id, so its field and id names differ.
  final ConstraintLayout upgradeLayoutField = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
  if (upgradeLayoutField != null) {
    id = MessageResources.IdRes.upgradeContentLayout;
    final ConstraintLayout contentLayoutField = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
    if (contentLayoutField != null) {
      id = MessageResources.IdRes.cardView;
      final CardView cardViewField = (CardView) ViewBindings.findChildViewById(view, id);
      if (cardViewField != null) {
        id = MessageResources.IdRes.selvoLiaCollagePrint;
        // The icon image is found under selvoLiaCollagePrint, so field and id names differ.
        final ImageView iconImageField = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconImageField != null) {
          id = MessageResources.IdRes.footerLayout;
          final ConstraintLayout footerLayoutField = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
          if (footerLayoutField != null) {
            // titleText is found under upgradeTitleText.
            id = MessageResources.IdRes.upgradeTitleText;
            final MaterialTextView titleTextField = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (titleTextField != null) {
              id = MessageResources.IdRes.subtitleText;
              // descriptionText is found under the subtitleText id.
              final MaterialTextView descriptionTextField = (MaterialTextView) ViewBindings.findChildViewById(view, id);
              if (descriptionTextField != null) {
                id = MessageResources.IdRes.currentPriceText;
                // priceText is found under currentPriceText.
                final MaterialTextView priceTextField = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                if (priceTextField != null) {
                  id = MessageResources.IdRes.oldPriceText;
                  final MaterialTextView oldPriceTextField = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                  if (oldPriceTextField != null) {
                    id = MessageResources.IdRes.priceText;
                    // discountText is found under the priceText id. Keep this mapping in mind
                    // before renaming either field.
                    final MaterialTextView discountTextField = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                    if (discountTextField != null) {
                      id = MessageResources.IdRes.badgeText;
                      final MaterialTextView badgeTextField = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                      if (badgeTextField != null) {
                        id = MessageResources.IdRes.divider;
                        // topDivider is found under the divider id. Like the bottom divider, it is
                        // taken as plain View without a cast.
                        final View topDividerField = ViewBindings.findChildViewById(view, id);
                        if (topDividerField != null) {
                          id = MessageResources.IdRes.bottomDivider;
                          final View bottomDividerField = ViewBindings.findChildViewById(view, id);
                          if (bottomDividerField != null) {
                            return new UpgradeCreditsDialogBinding((ConstraintLayout) view, upgradeLayoutField, contentLayoutField, cardViewField, iconImageField, footerLayoutField, titleTextField, descriptionTextField, priceTextField, oldPriceTextField, discountTextField, badgeTextField, topDividerField, bottomDividerField);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }
  // id is left at the failed lookup. For example, if footerLayout is missing, the message names
  // footerLayout, and the eight lookups after it never run.
  String resourceName = view.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
}

@NonNull
public static UpgradeCreditsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing parent with false lets the inflater derive layout params without attaching. Attaching
  // follows by hand and needs a non-null parent.
  final View root = inflater.inflate(MessageResources.LayoutRes.upgradeCreditsDialog, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static UpgradeCreditsDialogBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public ConstraintLayout getRoot() {
  return root;
}

}
