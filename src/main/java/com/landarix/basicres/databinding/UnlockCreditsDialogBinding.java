/*
 * Wraps the unlockCreditsDialog layout: a ConstraintLayout root holding nested layouts, a card,
 * two images, three text views and a divider. bind looks up nine children one after another, each
 * lookup running only if the previous one succeeded. It builds the binding only when all nine
 * exist; otherwise it throws, naming the first missing id. The inflate overloads create the layout
 * and pass its root to bind.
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

public final class UnlockCreditsDialogBinding implements ViewBinding{


	@NonNull
	public final ImageView badgeImage;

	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final MaterialTextView subtitleText;

	@NonNull
	public final MaterialTextView titleText;

	/**
	 * Typed as plain View because its lookup result is not cast, so any view class under the
	 * divider id is accepted.
	 */
	@NonNull
	public final View divider;

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final CardView cardView;

	@NonNull
	public final ImageView iconImage;

	@NonNull
	public final MaterialTextView priceText;

	@NonNull
	public final ConstraintLayout unlockLayout;

	/**
	 * Parameters follow the lookup order in bind, with root first, not the order the fields are
	 * declared in.
	 */
	public UnlockCreditsDialogBinding(
	  @NonNull final ConstraintLayout root,
	  @NonNull final ConstraintLayout unlockLayout,
	  @NonNull final ConstraintLayout contentLayout,
	  @NonNull final CardView cardView,
	  @NonNull final ImageView iconImage,
	  @NonNull final ImageView badgeImage,
	  @NonNull final MaterialTextView titleText,
	  @NonNull final MaterialTextView subtitleText,
	  @NonNull final MaterialTextView priceText,
	  @NonNull final View divider)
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

/**
 * The passed view must be the ConstraintLayout root itself. It is cast, not searched, and the cast
 * happens only after all nine children are found.
 */
@NonNull
public static UnlockCreditsDialogBinding bind(@NonNull View view) {
  // Holds the id being resolved, so a missing view can be reported by its name
  int id = MessageResources.IdRes.welcomeSuccessMiniPrint;
  // unlockLayout is found under the welcomeSuccessMiniPrint id, so its field and id names differ.
  final ConstraintLayout unlockLayoutField = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
  if (unlockLayoutField != null) {
    id = MessageResources.IdRes.unlockContentLayout;
    final ConstraintLayout contentLayoutField = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
    if (contentLayoutField != null) {
      id = MessageResources.IdRes.cardView;
      final CardView cardViewField = (CardView) ViewBindings.findChildViewById(view, id);
      if (cardViewField != null) {
        // iconImage is found under the creditsIcon id.
        id = MessageResources.IdRes.creditsIcon;
        final ImageView iconImageField = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconImageField != null) {
          id = MessageResources.IdRes.selvoLiaCollagePrint;
          // The badge image is found under selvoLiaCollagePrint, so field and id names differ.
          final ImageView badgeImageField = (ImageView) ViewBindings.findChildViewById(view, id);
          if (badgeImageField != null) {
            // titleText is found under unlockTitleText, while subtitleText and priceText below use
            // ids of their own names.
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
                  // No cast is applied here, unlike the other lookups, so the divider's class does
                  // not matter.
                  final View dividerField = ViewBindings.findChildViewById(view, id);
                  if (dividerField != null) {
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
  // id holds whichever lookup failed first. For example, if cardView is missing, the message names
  // cardView, and the six lookups after it never run.
  String resourceName = view.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
}

@NonNull
public static UnlockCreditsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflated detached with parent only as a source of layout params. A true attachToParent then
  // needs a non-null parent, and the root stays attached if bind throws.
  final View root = inflater.inflate(MessageResources.LayoutRes.unlockCreditsDialog, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static UnlockCreditsDialogBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public ConstraintLayout getRoot() {
  return root;
}

}
