/*
 * Gives the app a swipeable ad carousel of BannerEntity items drawn by BannerImageAdapter. Each
 * constructor funnels into the three-argument one, which runs setupBanner once the Banner
 * superclass is built. setupBanner installs an empty adapter and a CustomPointIndicator, then
 * listens to the inner ViewPager2 so that the indicator follows scrolling.
 */
package com.landarix.payment.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager2.widget.ViewPager2;

import app.payment.ui.BannerImageAdapter;

import com.landarix.basicres.view.indicator.CustomPointIndicator;
import com.landarix.payment.model.entity.BannerEntity;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.youth.banner.Banner;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;

public class AdvertBannerView extends Banner<BannerEntity, BannerImageAdapter> {

    public AdvertBannerView(Context context) {
        this(context, null);
    }

    public AdvertBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvertBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupBanner();
    }

    private void setupBanner() {
        // The adapter starts with an empty list, so the banner has no pages until items are
        // supplied to it.
        setAdapter(new BannerImageAdapter(new ArrayList<>()));
        CustomPointIndicator indicator = new CustomPointIndicator(getContext());
        setIndicator(indicator);
        getViewPager2().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The raw pager position counts the extra pages used for infinite looping, so it
                // is mapped to an index among the real items before the indicator sees it.
                int realPosition = BannerUtils.getRealPosition(isInfiniteLoop(), position, getRealCount());
                // The offset is passed as well, so the indicator can track a partial drag between
                // two pages, not only a finished page change.
                indicator.updatePosition(realPosition, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Selection only passes through this enter/exit instrumentation pair; no banner or
                // indicator state changes here.
                QAPMActionInstrumentation.onPageSelectedEnter(position, this);
                QAPMActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
