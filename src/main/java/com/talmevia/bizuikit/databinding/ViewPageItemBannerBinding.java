/*
 * Binds a banner page: inflate creates the view unattached, adds it to the parent when z is true,
 * and bind casts it to QYBannerView.
 */
package com.talmevia.bizuikit.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talmevia.bizuikit.component.banner.QYBannerView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * Banner 轮播页使用的视图绑定类。
 * <p>rootView 直接是 QYBannerView 自身，没有额外包一层。
 */
public final class ViewPageItemBannerBinding implements ViewBinding {

    @NonNull
    public final QYBannerView rootView;

    @NonNull
    public final QYBannerView bannerView;

    public ViewPageItemBannerBinding(@NonNull QYBannerView qYBannerView, @NonNull QYBannerView qYBannerView2) {
        this.rootView = qYBannerView;
        this.bannerView = qYBannerView2;
    }

    @NonNull
    public static ViewPageItemBannerBinding bind(@NonNull View view) {
        // No child lookup is done. A null view throws NullPointerException with the message
        // "rootView", and a view of another type throws ClassCastException.
        if (view != null) {
            QYBannerView qYBannerView = (QYBannerView) view;
            // The same object fills both fields, so rootView and bannerView are always identical.
            return new ViewPageItemBannerBinding(qYBannerView, qYBannerView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ViewPageItemBannerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public QYBannerView getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ViewPageItemBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent only supplies layout params. Attaching happens below when z is true, which
        // needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(db.R.layout.view_page_item_banner, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

}
