/*
 * Binds a layout whose FrameLayout root holds a single message text view. Calls to inflate read
 * the layout and may add the root to a parent. Either way the root then goes to bind, which also
 * accepts a root inflated elsewhere. bind looks up the text view by the messageText id and builds
 * the binding only if it exists. It throws with that id's resource name otherwise. The constructor
 * only stores the two references into final fields.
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

public final class ThemeGuideTopBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final MaterialTextView messageText;

    public ThemeGuideTopBinding(@NonNull FrameLayout rootView, @NonNull MaterialTextView messageText) {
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
    public static ThemeGuideTopBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThemeGuideTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is left to addView so inflate returns
        // the FrameLayout itself.
        final View root = inflater.inflate(MessageResources.LayoutRes.themeGuideTop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThemeGuideTopBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id for the error below.
        int id;
        missingId: {
            // The text view must sit under the given root with this id and be a MaterialTextView,
            // or bind throws.
            id = MessageResources.IdRes.messageText;
            MaterialTextView messageText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // Reached only when the text view was found; the FrameLayout cast fails for a layout
            // with another root type.
            return new ThemeGuideTopBinding((FrameLayout) rootView, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
