/*
 * Binds the web container fragment layout: a ConstraintLayout root holding a placeholder view, an
 * icon image, an inner content layout, an error Group, a title text and a QYWebView. The inflate
 * overloads inflate the layout without attaching it, optionally add it to the parent, and pass the
 * root to bind. bind resolves each child by id into final fields. If any of the six ids is
 * missing, bind throws instead of returning a partial binding.
 */
package com.landarix.lib_feature_webview.databinding;

import res.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.landarix.webview.QYWebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentWebContainerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View placeholderView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * A ConstraintLayout Group has no drawing of its own; setting its visibility applies to every
     * view it references.
     */
    @NonNull
    public final Group errorGroup;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final QYWebView webView;

    public FragmentWebContainerBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull View placeholderView,
            @NonNull ImageView iconImage,
            @NonNull ConstraintLayout contentLayout,
            @NonNull Group errorGroup,
            @NonNull TextView titleText,
            @NonNull QYWebView webView) {
        this.rootLayout = rootLayout;
        this.placeholderView = placeholderView;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.errorGroup = errorGroup;
        this.titleText = titleText;
        this.webView = webView;
    }


    @NonNull
    public static FragmentWebContainerBinding bind(@NonNull View rootView) {
        // i always holds the id currently being searched, so the exception at the end reports the
        // first id not found. The lookups run in a fixed order. For example, with placeholder_view
        // present and icon_image missing, i is still R.id.icon_image when control falls through to
        // the throw.
        int i = R.id.placeholder_view;
        View placeholderView = ViewBindings.findChildViewById(rootView, i);
        if (placeholderView != null) {
            i = R.id.icon_image;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (iconImage != null) {
                i = R.id.content_layout;
                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                if (contentLayout != null) {
                    i = R.id.error_group;
                    Group errorGroup = (Group) ViewBindings.findChildViewById(rootView, i);
                    if (errorGroup != null) {
                        i = R.id.title_text;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (titleText != null) {
                            i = R.id.web_view;
                            QYWebView webView = (QYWebView) ViewBindings.findChildViewById(rootView, i);
                            if (webView != null) {
                                // Reached only after all six lookups succeed. The root is cast to
                                // ConstraintLayout, so any other root type throws a
                                // ClassCastException.
                                return new FragmentWebContainerBinding((ConstraintLayout) rootView,
                                        placeholderView, iconImage, contentLayout, errorGroup,
                                        titleText, webView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null. getResourceName turns that int id into its
        // full package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }


    @NonNull
    public static FragmentWebContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }


    @NonNull
    public static FragmentWebContainerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached so that bind always receives the layout root itself.
        // Attaching is done manually, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_web_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
