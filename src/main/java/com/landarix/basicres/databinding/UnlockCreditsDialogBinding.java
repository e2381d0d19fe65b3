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

import m.N_2;
import m.P_2;

/**
 * Typed handles to the ten views of the unlockCreditsDialog layout, each set once by the
 * constructor; none may be null.
 */
public final class UnlockCreditsDialogBinding implements ViewBinding{


	@N_2
	public final ImageView badgeImage;

	@N_2
	public final ConstraintLayout contentLayout;

	@N_2
	public final MaterialTextView subtitleText;

	@N_2
	public final MaterialTextView titleText;

	@N_2
	public final View divider;

	@N_2
	public final ConstraintLayout root;

	@N_2
	public final CardView cardView;

	@N_2
	public final ImageView iconImage;

	@N_2
	public final MaterialTextView priceText;

	@N_2
	public final ConstraintLayout unlockLayout;

	public UnlockCreditsDialogBinding(
	  @N_2 final ConstraintLayout root,
	  @N_2 final ConstraintLayout unlockLayout,
	  @N_2 final ConstraintLayout contentLayout,
	  @N_2 final CardView cardView,
	  @N_2 final ImageView iconImage,
	  @N_2 final ImageView badgeImage,
	  @N_2 final MaterialTextView titleText,
	  @N_2 final MaterialTextView subtitleText,
	  @N_2 final MaterialTextView priceText,
	  @N_2 final View divider)
	{
		this.root = root;
		this.unlockLayout = unlockLayout;
		this.contentLayout = contentLayout;
		this.cardView = cardView;
		this.iconImage = iconImage;
		this.badgeImage = badgeImage;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.priceText = priceText;
		this.divider = divider;
	}

@N_2
public static UnlockCreditsDialogBinding bind(@N_2 View view) {
  // Holds the id being resolved, so a missing view can be reported by its name
  int id = MessageResources.IdRes.welcomeSuccessMiniPrint;
  // Found under welcomeSuccessMiniPrint, the same id UpgradeCreditsDialogBinding uses for its
  // upgradeLayout.
  final ConstraintLayout unlockLayoutField = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
  // Lookups run in a fixed order and stop at the first null, so only the first missing id is
  // reported even if several are absent.
  if (unlockLayoutField != null) {
    id = MessageResources.IdRes.unlockContentLayout;
    final ConstraintLayout contentLayoutField = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
    if (contentLayoutField != null) {
      id = MessageResources.IdRes.cardView;
      final CardView cardViewField = (CardView) ViewBindings.findChildViewById(view, id);
      if (cardViewField != null) {
        id = MessageResources.IdRes.creditsIcon;
        final ImageView iconImageField = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconImageField != null) {
          id = MessageResources.IdRes.selvoLiaCollagePrint;
          // The badge image is found under selvoLiaCollagePrint, so field and id names differ.
          final ImageView badgeImageField = (ImageView) ViewBindings.findChildViewById(view, id);
          if (badgeImageField != null) {
            id = MessageResources.IdRes.unlockTitleText;
            final MaterialTextView titleTextField = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (titleTextField != null) {
              id = MessageResources.IdRes.subtitleText;
              final MaterialTextView subtitleTextField = (MaterialTextView) ViewBindings.findChildViewById(view, id);
              if (subtitleTextField != null) {
                id = MessageResources.IdRes.priceText;
                final MaterialTextView priceTextField = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                if (priceTextField != null) {
                  id = MessageResources.IdRes.divider;
                  // The divider is kept as a plain View, so no cast can fail for it.
                  final View dividerField = ViewBindings.findChildViewById(view, id);
                  if (dividerField != null) {
                    // Arguments follow the constructor's order, not the field order; swapping two
                    // ConstraintLayout or MaterialTextView arguments still compiles.
                    return new UnlockCreditsDialogBinding((ConstraintLayout) view, unlockLayoutField, contentLayoutField, cardViewField, iconImageField, badgeImageField, titleTextField, subtitleTextField, priceTextField, dividerField);
                  }
                }
              }
            }
          }
        }
      }
    }
  }
  // Reached only when a lookup returned null; id then holds that lookup's id.
  String resourceName = view.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
}

@N_2
public static UnlockCreditsDialogBinding inflate(@N_2 LayoutInflater inflater, @P_2 ViewGroup parent, boolean attachToParent) {
  final View root = inflater.inflate(MessageResources.LayoutRes.unlockCreditsDialog, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@N_2
public static UnlockCreditsDialogBinding inflate(@N_2 LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@N_2
public View C() {
  return root;
}

@N_2
public ConstraintLayout getRoot() {
  return root;
}

}
