package com.talmevia.bizuikit.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talmevia.bizuikit.component.banner.QYBannerView;

import nullness.MaybeNull;
import nullness.NeverNull;

/**
 * Banner 轮播页使用的视图绑定类。
 * <p>rootView 直接是 QYBannerView 自身，没有额外包一层。
 */
public final class ViewPageItemBannerBinding implements ViewBinding {

    @NeverNull
    public final QYBannerView rootView;

    @NeverNull
    public final QYBannerView bannerView;

    public ViewPageItemBannerBinding(@NeverNull QYBannerView qYBannerView, @NeverNull QYBannerView qYBannerView2) {
        this.rootView = qYBannerView;
        this.bannerView = qYBannerView2;
    }

    /**
     * No child lookup is done. The view is checked for null and then cast, so a root of another
     * type throws ClassCastException.
     */
    @NeverNull
    public static ViewPageItemBannerBinding bind(@NeverNull View view) {
        if (view != null) {
            QYBannerView qYBannerView = (QYBannerView) view;
            return new ViewPageItemBannerBinding(qYBannerView, qYBannerView);
        }
        throw new NullPointerException("rootView");
    }

    @NeverNull
    public static ViewPageItemBannerBinding inflate(@NeverNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NeverNull
    public View getRoot() {
        return this.rootView;
    }

    @NeverNull
    public QYBannerView getRootView() {
        return this.rootView;
    }

    /**
     * Added to viewGroup only when z is true, which then requires a non-null viewGroup.
     */
    @NeverNull
    public static ViewPageItemBannerBinding inflate(@NeverNull LayoutInflater layoutInflater, @MaybeNull ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(db.R.layout.view_page_item_banner, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

}
