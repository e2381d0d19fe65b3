/*
 * A paged banner in which each page is a list of modules, handed to ModuleGroupAdapter together
 * with a span count read from XML. Clipping is turned off on the banner, its ViewPager2 and the
 * pager's inner child so that neighbouring pages stay visible. Scrolling only moves the rect
 * indicator, and selection only reports to the instrumentation hooks, leaving autoplay untouched.
 * Module clicks pass from the adapter through dispatchModuleClick to whichever listener is set
 * when the click happens.
 */
package com.landarix.phomemo.view.widget;

import Ui.ModuleGroupAdapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.landarix.basicres.view.indicator.CustomRectIndicator;
import com.landarix.phomemo.R;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.youth.banner.Banner;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFunctionBannerView extends Banner<List<com.landarix.phomemo.model.entity.Module>, ModuleGroupAdapter> {

    public ModuleGroupAdapter.OnModuleClickListener moduleClickListener;

    public HomeFunctionBannerView(Context context) {
        this(context, null);
    }

    public HomeFunctionBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeFunctionBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // Index 0 is the first attribute of functionBannerStyleable, and a missing attribute gives
        // 3. The TypedArray is recycled right after the read because it is a pooled object.
        TypedArray styleable = context.obtainStyledAttributes(attrs, R.styleable.functionBannerStyleable);
        int spanCount = styleable.getInt(0, 3);
        styleable.recycle();

        ModuleGroupAdapter adapter = new ModuleGroupAdapter(new ArrayList<>(), spanCount);
        setAdapter(adapter);

        CustomRectIndicator indicator = new CustomRectIndicator(getContext());
        setIndicator(indicator);

        setIntercept(false);

        // 允许显示临近子页面内容
        setClipChildren(false);
        setClipToPadding(false);
        ViewPager2 viewPager2 = this.getViewPager2();
        viewPager2.setClipChildren(false);
        viewPager2.setClipToPadding(false);
        // ViewPager2 keeps its pages inside its first child, a RecyclerView that clips by itself.
        // The check skips this step if that child is missing or is not a ViewGroup.
        if (viewPager2.getChildCount() > 0 && viewPager2.getChildAt(0) instanceof ViewGroup) {
            ViewGroup child = (ViewGroup) viewPager2.getChildAt(0);
            child.setClipChildren(false);
            child.setClipToPadding(false);
        }
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int realPosition = BannerUtils.getRealPosition(isInfiniteLoop(), position, getRealCount());
                indicator.updatePosition(realPosition, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                QAPMActionInstrumentation.onPageSelectedEnter(position, this);
                QAPMActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The lambda reads moduleClickListener only when a click arrives, so the listener can be
        // set or replaced after construction. If none is set, the click is dropped.
        adapter.itemClickListener = (module, position) -> dispatchModuleClick(module, position);
    }

    public final void dispatchModuleClick(com.landarix.phomemo.model.entity.Module module, int position) {
        if (this.moduleClickListener != null) {
            this.moduleClickListener.onModuleClick(module, position);
        }
    }

    public void setOnModuleClickListener (ModuleGroupAdapter.OnModuleClickListener listener) {
        this.moduleClickListener = listener;
    }
}
