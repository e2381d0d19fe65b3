/*
 * Lottie failure listener: each result is cast to Throwable and passed to
 * ItemLottieBinder.logError, so a non-Throwable result throws ClassCastException.
 */
package com.talmevia.bizuikit.common.itembinder;

import com.airbnb.lottie.LottieListener;

/**
 * Item Lottie 加载失败监听器。
 */
public final class ItemLottieErrorListener implements LottieListener {

    public ItemLottieErrorListener() {
    }

    @Override
    public final void onResult(Object error) {
        ItemLottieBinder.logError((Throwable) error);
    }

    public ItemLottieErrorListener(int i) {
    }

}
