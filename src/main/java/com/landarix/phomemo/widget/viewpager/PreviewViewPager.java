/*
 * A ViewPager for image previews that leaves a horizontal drag with a zoomable image while that
 * image can still pan, so the page only changes once the image reaches its edge.
 */
package com.landarix.phomemo.widget.viewpager;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.landarix.phomemo.widget.imagezoom.ImageViewTouch;

public class PreviewViewPager extends ViewPager {


    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // If either check passes, the child can scroll by dx, so the pager does not take over the
        // drag.
        if (v instanceof ImageViewTouch) {
            final ImageViewTouch imageViewTouch = (ImageViewTouch) v;
            return imageViewTouch.canScroll(dx) || super.canScroll(v, checkV, dx, x, y);
        } else {
            return super.canScroll(v, checkV, dx, x, y);
        }
    }

}
