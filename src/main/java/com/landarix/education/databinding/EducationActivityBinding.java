/*
 * Binds the education_activity layout: a LinearLayout root containing two CardViews, which
 * EducationActivity uses as the targets of its two click listeners. bind resolves both cards by id
 * in a fixed order and returns a binding only when both exist. Otherwise it throws with the
 * resource name of the first card that is absent.
 */
package com.landarix.education.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.landarix.education.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EducationActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CardView enlightenmentCard;

    @NonNull
    public final CardView languageCard;

    public EducationActivityBinding(@NonNull LinearLayout rootView,
            @NonNull CardView enlightenmentCard, @NonNull CardView languageCard) {
        this.rootView = rootView;
        this.enlightenmentCard = enlightenmentCard;
        this.languageCard = languageCard;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static EducationActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EducationActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; attachment happens below, so bind always
        // receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.education_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EducationActivityBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // enlightenment_card is looked up first, so if both cards are missing the exception
            // names enlightenment_card.
            id = R.id.enlightenment_card;
            CardView enlightenmentCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (enlightenmentCard == null) {
                break missingId;
            }

            id = R.id.language_card;
            CardView languageCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (languageCard == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed; both cards are already
            // known to be non-null at this point.
            return new EducationActivityBinding((LinearLayout) rootView, enlightenmentCard,
                    languageCard);
        }
        // Reached only through a break, with id holding the card that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
