/*
 * Pull-to-refresh header for SmartRefreshLayout that shows an icon from an inflated layout and
 * spins it while refreshing. The constructor inflates the layout and builds an endlessly repeating
 * linear rotation; the refresh layout starts it through onStartAnimator and clears it in onFinish.
 * The drag, release and initialisation callbacks do nothing, and the header translates with the
 * content.
 */
package com.landarix.basicres.view.widget.refresh;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import res.R;

/**
 * 下拉刷新的Header
 */
public class ThemeRefreshHeader extends SimpleComponent implements RefreshHeader {

    public ImageView icon;
    public Animation rotateAnimation;

    public ThemeRefreshHeader(Context context) {
        this(context, null);
    }

    public ThemeRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot set to true, so the layout becomes a child of this header and
        // the returned root is this header, in which the icon is then looked up.
        icon = (ImageView) LayoutInflater.from(context).inflate(R.layout.layout_theme_refresh_header, this, true).findViewById(R.id.icon);
        // Pivots at half the icon's own width and height so it spins about its centre, one turn
        // every 500 ms with a linear interpolator, repeating until cleared.
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(context, android.R.interpolator.linear);

    }

    @Override
    public int onFinish(RefreshLayout refreshEvent, boolean result) {
        icon.clearAnimation();
        // The returned value is how many milliseconds the refresh layout waits after refreshing
        // ends before it closes the header.
        return 100;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshEvent, int height, int extendHeight) {
        icon.startAnimation(rotateAnimation);
    }


    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header together with the content as it is pulled, rather than
        // leaving it fixed behind the content.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onInitialized(RefreshKernel refreshKernel, int height, int extendHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshEvent, int height, int extendHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
