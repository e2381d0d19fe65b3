// Stand-in for the BannerViewPager library's page adapter base under its shrunk name (com.zhpan.bannerview; no
// registry here serves it): a page's layout (e), its holder (c) and the binding of one item to it (b).
package com.zhpan.bannerview;

import android.view.View;
import android.view.ViewGroup;

import banner.BannerViewHolder;

public abstract class a_2<T> {

    public abstract int e(int viewType);

    public abstract BannerViewHolder<T> c(ViewGroup parent, View itemView, int viewType);

    public abstract void b(BannerViewHolder<T> holder, T data, int index, int pageSize);
}
