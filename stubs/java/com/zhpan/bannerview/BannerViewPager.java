// Stand-in for BannerViewPager (com.zhpan.bannerview; no registry here serves it): the banner view that the image
// part's long-image guide layout holds. Its binding only looks the view up, so it is a plain container here.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BannerViewPager<T> extends FrameLayout {

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
