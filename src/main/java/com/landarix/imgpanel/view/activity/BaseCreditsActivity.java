/*
 * Base screen that shows a floating "-N" icon tip each time an observed view model reports credits
 * spent, placed a set distance below the status bar.
 */
package com.landarix.imgpanel.view.activity;

import androidx.viewbinding.ViewBinding;

import app.image.TipViews;
import res.ImgPanelConfig;
import app.printer2.PrinterUtils;
import com.landarix.basicres.view.activity.BaseActivity;
import com.landarix.imgpanel.vm.BaseCreditsViewModel;
import com.landarix.yxslib.util.SystemBarUtils;

/**
 * 需要展示打印币变动的页面基类
 */
public abstract class BaseCreditsActivity<VB extends ViewBinding> extends BaseActivity<VB> {
    /**
     * 打印币变动展示的参考高度占屏幕比例 13%
     */
    public static final float SCREEN_HEIGHT_RATIO = .13f;
    /**
     * 打印币变动默认展示高度（计算值无效的情况）
     */
    public static final int DEFAULT_MARGIN_DP = 62;
    /**
     * Cached tip offset in pixels; zero means it has not been computed yet.
     */
    public int mCreditsHeight;
    public <T extends BaseCreditsViewModel> void observeCredits(T viewModel) {
        viewModel.getCreditsLive().observe(this, this::showCreditChange);
    }

    /**
     * The offset is 13% of screen height minus the status bar. For example, a 2400 px screen gives
     * 312, and an 80 px bar leaves 232. A result of zero or less falls back to 62 dp.
     */
    public final int getCreditsHeight() {
        if (mCreditsHeight > 0) {
            return mCreditsHeight;
        }
        //打印币变动图片展示位置：状态栏下面约13%屏幕高度
        mCreditsHeight = (int) (SCREEN_HEIGHT_RATIO * SystemBarUtils.getScreenHeight())
                - SystemBarUtils.getStatusBarHeight(this);
        //计算结果无效时，默认展示在62dp
        if (mCreditsHeight <= 0) {
            mCreditsHeight = SystemBarUtils.dpToPx(DEFAULT_MARGIN_DP);
        }
        return mCreditsHeight;
    }

    public final void showCreditChange(Integer creditChange) {
        // Null, zero and negative changes show nothing; a spend of 5 shows "-5" with the icon
        // chosen by printer mode.
        if (creditChange != null && creditChange > 0) {
            int resId = PrinterUtils.isSpecialOrSimulated() ? ImgPanelConfig.Icons.creditIconSpecial
                    : ImgPanelConfig.Icons.creditIcon;
            TipViews.showIconText("-" + creditChange, resId, getCreditsHeight());
        }
    }
}
