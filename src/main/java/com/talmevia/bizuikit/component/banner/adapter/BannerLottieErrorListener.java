package com.talmevia.bizuikit.component.banner.adapter;

import com.airbnb.lottie.LottieListener;

/**
 * Lottie 加载失败监听器。
 */
public final class BannerLottieErrorListener implements LottieListener {

    public BannerLottieErrorListener() {
    }

    @Override
    public final void onResult(Object error) {
        // Forwards the failure to the adapter's logger. A result that is not a Throwable
        // throws ClassCastException.
        QYBannerAdapter.logError((Throwable) error);
    }

    public BannerLottieErrorListener(int i) {
    }

}
