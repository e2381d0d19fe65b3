/*
 * Binds a small layout with a FrameLayout root and one message text view. The inflate overloads
 * load the layout, attach it to a parent only on request, and pass the root to bind. bind finds
 * the single text view by the messageText id. It returns a binding when the view is found and
 * throws with the id's resource name when it is not. getRoot and getRootView hand back the same
 * FrameLayout, once typed as View and once as FrameLayout.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.textview.MaterialTextView;

import app.base2.MessageResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ThemeGuideBottomBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final MaterialTextView messageText;

    public ThemeGuideBottomBinding(@NonNull FrameLayout rootView, @NonNull MaterialTextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ThemeGuideBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThemeGuideBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the FrameLayout root; the addView below needs
        // a non-null parent when attachToParent is true.
        final View root = inflater.inflate(MessageResources.LayoutRes.themeGuideBottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThemeGuideBottomBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id for the error below.
        int id;
        // With a single lookup the id reported on failure is always messageText's.
        missingId: {
            id = MessageResources.IdRes.messageText;
            MaterialTextView messageText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The cast throws if the layout root is not a FrameLayout.
            return new ThemeGuideBottomBinding((FrameLayout) rootView, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
