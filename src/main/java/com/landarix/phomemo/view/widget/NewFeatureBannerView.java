/*
 * A banner of NewFeature pages. Its constructor installs an empty NewFeatureAdapter and a point
 * indicator, then registers a page-change callback on the banner's ViewPager2 to keep the
 * indicator in step.
 */
package com.landarix.phomemo.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager2.widget.ViewPager2;

import callback.IndicatorPageChangeCallback;

import com.landarix.basicres.view.indicator.CustomPointIndicator;
import com.landarix.phomemo.model.entity.NewFeature;
import com.youth.banner.Banner;

import java.util.ArrayList;

import vm.q_2;

import adapter.NewFeatureAdapter;

public class NewFeatureBannerView extends Banner<NewFeature, NewFeatureAdapter> {
    public ViewPager2 viewPager;
    public NewFeatureAdapter adapter;

    public interface OnEventListener {
    }

    public OnEventListener eventListener;

    public NewFeatureBannerView(Context context, AttributeSet attributeSet) {
        // Chains to the three-argument constructor, where all setup happens.
        this(context, attributeSet, 0);
    }

    public void setOnEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public NewFeatureBannerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, 0);

        // Starts from an empty list. The same adapter is kept in a field so its listener can be
        // assigned once setup is done.
        setAdapter(adapter = new NewFeatureAdapter(new ArrayList<>()));

        CustomPointIndicator indicator = new CustomPointIndicator(getContext());
        setIndicator(indicator);

        viewPager = getViewPager2();
        viewPager.registerOnPageChangeCallback(new IndicatorPageChangeCallback(this, indicator));

        adapter.listener = new q_2(this, 16);
    }
}
