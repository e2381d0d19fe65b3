/*
 * An auto-playing ad banner whose advance delay can differ from page to page. The adapter reports
 * each page's interval through exposeListener into pageIntervals. When ViewPager2 selects a page,
 * the callback maps the position to a real index, stores it in currentPosition and restarts
 * autoplay with that page's interval. Detaching clears pending handler messages and every stored
 * interval, so pages fall back to the default until intervals are reported again.
 */
package com.landarix.phomemo.view.widget;

import Ui.AdBannerAdapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager2.widget.ViewPager2;

import com.landarix.advert.model.entity.AdBanner;
import com.landarix.basicres.view.indicator.CustomPointIndicator;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.youth.banner.Banner;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeBannerView extends Banner<AdBanner, AdBannerAdapter> {

    public static final long DEFAULT_LOOP_TIME = 3000L;
    public Map<Integer, Long> pageIntervals = new HashMap<>();
    public Handler handler = new Handler(Looper.getMainLooper());
    public int currentPosition = 0;

    public HomeBannerView(Context context) {
        this(context, null);
    }

    public HomeBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupBanner();
    }

    private void setupBanner() {
        AdBannerAdapter adapter = new AdBannerAdapter(new ArrayList<>());
        setAdapter(adapter);
        adapter.exposeListener = this::putPageInterval;

        CustomPointIndicator indicator = new CustomPointIndicator(getContext());
        setIndicator(indicator);
        this.getViewPager2().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // With infinite loop the pager holds extra wrap-around pages, so raw positions are
                // mapped back into 0..realCount-1 before they reach the indicator or the interval
                // map.
                int realPosition = BannerUtils.getRealPosition(isInfiniteLoop(), position, getRealCount());
                indicator.updatePosition(realPosition, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                QAPMActionInstrumentation.onPageSelectedEnter(position, this);
                int realPosition = BannerUtils.getRealPosition(isInfiniteLoop(), position, getRealCount());
                currentPosition = realPosition;
                updatePageInterval(realPosition);
                QAPMActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setLoopTime(DEFAULT_LOOP_TIME);
    }

    /**
     * Keys must be the same real page indices that onPageSelected derives, or the lookup misses. A
     * repeated report for the same page replaces the earlier interval.
     */
    public final void putPageInterval(int pagePosition, long interval) {
        pageIntervals.put(pagePosition, interval);
    }

    /**
     * Uses 3000 ms when no interval is stored or the stored one is zero or negative. With
     * {1=5000}, page 1 advances after 5000 ms and page 2 after 3000 ms. Calling stop before start
     * cancels the pending advance, so the new delay counts from this selection.
     */
    public final void updatePageInterval(int currentSelectPosition) {
        Long interval = pageIntervals.get(currentSelectPosition);
        long loopTime = interval != null && interval > 0 ? interval : DEFAULT_LOOP_TIME;
        stop();
        setLoopTime(loopTime);
        start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
        pageIntervals.clear();
    }

    @Override
    public Banner start() {
        return super.start();
    }


}
