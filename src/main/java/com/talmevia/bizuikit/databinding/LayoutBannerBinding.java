/*
 * Binds a banner layout that inflates straight into a caller-supplied parent. inflate adds the
 * layout's views to that parent, and bind then finds the QYBanner and FrameLayout children inside
 * it, keeping the parent itself as the root. Both lookups must succeed or no binding is produced.
 */
package com.talmevia.bizuikit.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talmevia.bizuikit.component.banner.QYBanner;

import androidx.annotation.NonNull;

/**
 * 轮播组件使用的视图绑定类。
 */
public final class LayoutBannerBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    @NonNull
    public final QYBanner banner;

    @NonNull
    public final FrameLayout layout;

    public LayoutBannerBinding(@NonNull View view, @NonNull QYBanner qYBanner, @NonNull FrameLayout frameLayout) {
        this.rootView = view;
        this.banner = qYBanner;
        this.layout = frameLayout;
    }

    @NonNull
    public static LayoutBannerBinding bind(@NonNull View view) {
        // i always holds the ID being looked up, so the exception names the first missing view.
        // For example, if banner is found but container is absent, the message reports container's
        // resource name.
        int i = db.R.id.banner;
        QYBanner qYBanner = (QYBanner) ViewBindings.findChildViewById(view, i);
        if (qYBanner != null) {
            i = db.R.id.container;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (frameLayout != null) {
                return new LayoutBannerBinding(view, qYBanner, frameLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // With a non-null root, this inflate overload attaches the views to viewGroup, which
            // is why bind runs on viewGroup itself.
            layoutInflater.inflate(db.R.layout.layout_banner, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
