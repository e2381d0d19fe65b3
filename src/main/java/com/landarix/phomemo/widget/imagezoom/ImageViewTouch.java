package com.landarix.phomemo.widget.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The zoomable picture under the name this generation's layouts and pager use: the ImageViewTouch library's view
 * (pinch and double-tap zoom, and canScroll, which PreviewViewPager asks before it turns the page).
 */
public class ImageViewTouch extends it.sephiroth.android.library.imagezoom.ImageViewTouch {

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewTouch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
