/*
 * Extends GestureImageView so that, inside a paging parent, a single-finger drag that would push
 * the image past its horizontal limits is released to the parent. isPagingSwipe projects the
 * image's left edge after the drag from the current matrix and compares it with the allowed range;
 * every other event goes to GestureImageView.
 */
package com.landarix.basicres.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 可与 ViewPager 等父容器配合滑动：图像横向滑到边界时，把触摸事件交给父容器处理。
 */
public class PageGestureImageView extends GestureImageView {

    public PageGestureImageView(@NonNull Context context) {
        super(context);
    }

    public PageGestureImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PageGestureImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && event.getPointerCount() == 1
                && isPagingSwipe(event)) {
            // Letting the parent intercept and not consuming the event hands the drag over as a
            // page swipe.
            getParent().requestDisallowInterceptTouchEvent(false);
            return false;
        }

        return super.onTouchEvent(event);
    }

    /**
     * 检查是否滑屏到边际，是否可切换页面
     */
    public final boolean isPagingSwipe(MotionEvent event) {
        if (!isMoveBeyondSlop(event))
            return false;

        float dx = event.getX(event.findPointerIndex(pointerId)) - lastTouchPoint.x;
        float scale = matrixValues[Matrix.MSCALE_X];
        // The projected left edge is the current translation plus the drag since the last recorded
        // touch point.
        float nextImgLeft = matrixValues[Matrix.MTRANS_X] + dx; // 期望的图像左端坐标

        Drawable d = getDrawable();
        if (d == null)
            return false;

        float scaledImgWidth = d.getIntrinsicWidth() * scale; // 图像缩放后的宽度

        if (scaledImgWidth < getWidth()) {
            // A narrow image has only the centered position: view 1080 and scaled image 800 give
            // 140, so with the image centered any nonzero dx counts as paging.
            float imgLeftBounds = (getWidth() - scaledImgWidth) / 2; // 水平放得下时，边界在中间
            return nextImgLeft != imgLeftBounds;
        } else {
            // A wide image may sit between getWidth() - scaledImgWidth and 0: view 1080 and image
            // 2000 allow -920..0, so translation -900 with dx -30 reaches -930 and pages.
            float imgLeftBounds = getWidth() - scaledImgWidth; // 水平放不下时，左端坐标的下限
            float imgRightBounds = 0;
            return nextImgLeft < imgLeftBounds || nextImgLeft > imgRightBounds;
        }
    }
}
