/*
 * Binds a popup layout with a RelativeLayout root, an icon image and a message text. inflate loads
 * the layout, may add it to a parent, and passes the root to bind. bind looks up the icon and then
 * the text. It returns a binding only when both are found and otherwise throws with the resource
 * name of the first missing id. The constructor stores the three views in final fields.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.textview.MaterialTextView;

import app.base2.MessageResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ThemeHintPopupBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Filled from the hintIcon id; the view found there must be an ImageView or the cast in bind
     * throws.
     */
    @NonNull
    public final ImageView iconView;

    /**
     * Filled from the hintText id rather than an id named messageText.
     */
    @NonNull
    public final MaterialTextView messageText;

    public ThemeHintPopupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconView, @NonNull MaterialTextView messageText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ThemeHintPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThemeHintPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the RelativeLayout root; with attachToParent
        // true, a null parent fails at addView.
        final View root = inflater.inflate(MessageResources.LayoutRes.themeHintPopup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThemeHintPopupBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id for the error below.
        int id;
        missingId: {
            // The icon is checked first, so when both views are absent the message names hintIcon.
            id = MessageResources.IdRes.hintIcon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = MessageResources.IdRes.hintText;
            MaterialTextView messageText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The RelativeLayout cast fails if the layout root has another type.
            return new ThemeHintPopupBinding((RelativeLayout) rootView, iconView, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
