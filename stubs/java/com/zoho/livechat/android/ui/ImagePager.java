// Stand-in for a view of the live-chat SDK (vendor SDK, not served by any registry): the layouts and bindings name it.
package com.zoho.livechat.android.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class ImagePager extends ViewPager {
    public ImagePager(Context context) {
        super(context);
    }

    public ImagePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
